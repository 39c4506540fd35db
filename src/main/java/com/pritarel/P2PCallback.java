package com.pritarel;

/**P2P回调接口*/
public interface P2PCallback<T>
{
	//超时错误
	int ERR_TIME_OUT = -3;

	/**
	 * P2P回调，返回成功
	 * @param result	结果
	 */
	void onSuccess(T result);
	
	/**
	 * P2P回调，返回失败
	 * @param errorCode
	 * @param msg
	 */
	void onFailure(int errorCode, String msg);
}
