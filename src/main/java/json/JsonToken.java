package json;

/**
 * Constant order fixes each ordinal, so reordering changes any comparison or storage that relies
 * on ordinals.
 */
public enum JsonToken {
    BEGIN_ARRAY,        //数组开始标志
    END_ARRAY,          //数组结束标志
    BEGIN_OBJECT,       //表示要开始读取一个对象
    END_OBJECT,         //表示要结束读取一个对象

    NAME,               //属性名
    STRING,             //字符串类型的属性值
    NUMBER,             //数字类型的属性值
    BOOLEAN,            //布尔值
    NULL,               //值为NULL时，返回的标志
    END_DOCUMENT,       //文档到达尾部返回的标志
}
