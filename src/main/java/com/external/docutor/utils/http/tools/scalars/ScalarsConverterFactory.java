/*
 * Retrofit converter factory for String, ResponseBody and the eight primitives and their wrappers.
 * Retrofit asks each registered factory in order; this one returns a shared converter singleton
 * for a matching type and null otherwise, which lets Retrofit move on to the next factory. Request
 * bodies of any supported type share one converter, while each response type has its own.
 */
package com.external.docutor.utils.http.tools.scalars;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 将 8 中原生数据类型和 {@link String} 作为请求和回调值。
 *
 * 这可以在没有配置任何转换器的情况下直接处理原始数据类型和字符串。
 */
public final class ScalarsConverterFactory extends Converter.Factory {
    /**
     * Creates a new factory instance.
     */
    public static ScalarsConverterFactory create() {
        return new ScalarsConverterFactory();
    }

    /**
     * Private so instances come only from create().
     */
    private ScalarsConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Compares by identity, which works because each Class object is unique; a generic type
        // such as List<String> arrives as a ParameterizedType and never matches. For example, a
        // @Body int parameter arrives as int.class and gets the shared request converter.
        if (type == String.class
                || type == Boolean.class
                || type == Byte.class
                || type == Character.class
                || type == Double.class
                || type == Float.class
                || type == Integer.class
                || type == Long.class
                || type == Short.class
                || type == boolean.class
                || type == byte.class
                || type == char.class
                || type == double.class
                || type == float.class
                || type == int.class
                || type == long.class
                || type == short.class
                || type == ResponseBody.class) {
            return ScalarRequestBodyConverter.INSTANCE;
        }
        // Null means unsupported, not an error; Retrofit then tries later factories.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return ScalarResponseBodyConverters.StringResponseBodyConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return ScalarResponseBodyConverters.BooleanResponseBodyConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ScalarResponseBodyConverters.ByteResponseBodyConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return ScalarResponseBodyConverters.CharacterResponseBodyConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return ScalarResponseBodyConverters.DoubleResponseBodyConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ScalarResponseBodyConverters.FloatResponseBodyConverter.INSTANCE;
        }
        // Boxed and primitive forms map to the same converter, so an Integer and an int return
        // type both get IntegerResponseBodyConverter.
        if (type == Integer.class || type == int.class) {
            return ScalarResponseBodyConverters.IntegerResponseBodyConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return ScalarResponseBodyConverters.LongResponseBodyConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ScalarResponseBodyConverters.ShortResponseBodyConverter.INSTANCE;
        }
        if (type == ResponseBody.class) {
            return ScalarResponseBodyConverters.ScalarResponseBodyConverter.INSTANCE;
        }
        // Any other type, including generic ones, is left to the next factory.
        return null;
    }
}
