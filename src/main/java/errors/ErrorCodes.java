/*
 * Translates numeric error codes from JSON-RPC replies and device reports into exception objects
 * through one static switch in toException. The constants double as the switch's case labels, so
 * they must stay compile-time constant ints with distinct values, or the class no longer compiles.
 * toException only builds the exception and leaves throwing or reporting it to the caller. Each
 * call returns a fresh instance.
 */
package errors;

import com.fenmedex.app.utils.JSONRpc.exception.AccessDenyException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceAuthorizationCodeExpiredException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceErrorParamException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceExistException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceIsLockedException;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceOfflineException;
import com.fenmedex.app.utils.JSONRpc.exception.InternalErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidParameterException;
import com.fenmedex.app.utils.JSONRpc.exception.InvalidRequestException;
import com.fenmedex.app.utils.JSONRpc.exception.MethodNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.ObjectNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.ParseErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.RequestTimeoutException;
import com.fenmedex.app.utils.JSONRpc.exception.SessionNotFoundException;
import com.fenmedex.app.utils.JSONRpc.exception.UnknownException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeErrorException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeExpiredException;
import com.fenmedex.app.utils.JSONRpc.exception.UserCodeSendException;
import com.fenmedex.app.utils.JSONRpc.exception.UserExistException;
import com.fenmedex.app.utils.JSONRpc.exception.UserInvalidPasswordException;
import com.fenmedex.app.utils.JSONRpc.exception.UserNotExistException;
import com.fenmedex.app.utils.JSONRpc.exception.UserUnknownException;
import com.fenmedex.app.utils.JSONRpc.exception.UserUnsupportedException;

/**
 * The error codes of the cloud service's replies and of the "code" field of device reports:
 * JSON-RPC 2.0's own codes, then the service's, from -32001 down. Each maps to its exception; an
 * unknown code to UnknownException, which keeps it.
 */
public class ErrorCodes {

    /**
     * The five codes from -32700 to -32603 are fixed by the JSON-RPC 2.0 specification for parse,
     * request, method, parameter and internal failures.
     */
    public static final int PARSE_ERROR = -32700;
    public static final int INVALID_REQUEST = -32600;
    public static final int METHOD_NOT_FOUND = -32601;
    public static final int INVALID_PARAMETER = -32602;
    public static final int INTERNAL_ERROR = -32603;
    /**
     * The service codes fall in blocks: -32001 to -32004 for session and request, -32010 to -32017
     * for the user account, and -32020 to -32025 for the device. Gaps such as -32005 to -32009 or
     * -32018 have no case, so they reach the default branch.
     */
    public static final int SESSION_NOT_FOUND = -32001;
    public static final int ACCESS_DENY = -32002;
    public static final int OBJECT_NOT_FOUND = -32003;
    public static final int REQUEST_TIMEOUT = -32004;
    public static final int USER_EXIST = -32010;
    public static final int USER_NOT_EXIST = -32011;
    public static final int USER_INVALID_PASSWORD = -32012;
    public static final int USER_CODE_ERROR = -32013;
    public static final int USER_CODE_EXPIRED = -32014;
    public static final int USER_CODE_SEND = -32015;
    public static final int USER_UNSUPPORTED = -32016;
    public static final int USER_UNKNOWN = -32017;
    public static final int DEVICE_EXIST = -32020;
    public static final int DEVICE_OFFLINE = -32021;
    public static final int DEVICE_INVALID_PASSWORD = -32022;
    public static final int DEVICE_IS_LOCKED = -32023;
    public static final int DEVICE_ERROR_PARAM = -32024;
    public static final int DEVICE_AUTHORIZATION_CODE_EXPIRED = -32025;

    /**
     * Never returns null. A code with a case label yields that exception built with its
     * no-argument constructor. Any other int, whether positive, zero or in a gap, becomes an
     * UnknownException that carries the code. For example, -32021 gives DeviceOfflineException,
     * while -32018 gives UnknownException(-32018).
     */
    public static Exception toException(int code) {
        switch (code) {
            case PARSE_ERROR:
                return new ParseErrorException();
            case INVALID_REQUEST:
                return new InvalidRequestException();
            case METHOD_NOT_FOUND:
                return new MethodNotFoundException();
            case INVALID_PARAMETER:
                return new InvalidParameterException();
            case INTERNAL_ERROR:
                return new InternalErrorException();
            case SESSION_NOT_FOUND:
                return new SessionNotFoundException();
            case ACCESS_DENY:
                return new AccessDenyException();
            case OBJECT_NOT_FOUND:
                return new ObjectNotFoundException();
            case REQUEST_TIMEOUT:
                return new RequestTimeoutException();
            case USER_EXIST:
                return new UserExistException();
            case USER_NOT_EXIST:
                return new UserNotExistException();
            case USER_INVALID_PASSWORD:
                return new UserInvalidPasswordException();
            case USER_CODE_ERROR:
                return new UserCodeErrorException();
            case USER_CODE_EXPIRED:
                return new UserCodeExpiredException();
            case USER_CODE_SEND:
                return new UserCodeSendException();
            case USER_UNSUPPORTED:
                return new UserUnsupportedException();
            case USER_UNKNOWN:
                return new UserUnknownException();
            case DEVICE_EXIST:
                return new DeviceExistException();
            case DEVICE_OFFLINE:
                return new DeviceOfflineException();
            case DEVICE_INVALID_PASSWORD:
                return new DeviceInvalidPasswordException();
            case DEVICE_IS_LOCKED:
                return new DeviceIsLockedException();
            case DEVICE_ERROR_PARAM:
                return new DeviceErrorParamException();
            case DEVICE_AUTHORIZATION_CODE_EXPIRED:
                return new DeviceAuthorizationCodeExpiredException();
            // Adding a new service code needs both a constant and a case here. A constant without
            // a case is still reported, but only as an UnknownException holding its number.
            default:
                return new UnknownException(code);
        }
    }
}
