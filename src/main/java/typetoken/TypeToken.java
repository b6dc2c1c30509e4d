package typetoken;

import solvadex.editor.EditorStrings;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Clients can create a subclass of this
 * class, which enables retrieval of the type information at runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * {@code TypeToken<List<String>> list = new TypeToken<List<String>>() {};}</pre>
 *
 * @param <T> The type that this token represents.
 */
public class TypeToken<T> {

    public final int hashCodeCache;

    /** Returns an instance for {@code type}. */
    public static <T> TypeToken<T> of(Class<T> type) {
        return new TypeToken<T>(type);
    }

    /** Returns an instance for {@code type}. */
    public static TypeToken<?> of(Type type) {
        return new TypeToken<Object>(type);
    }

    /** Returns an instance for the type that {@code $Gson$Types.arrayOf} derives from {@code type}. */
    public static TypeToken<?> canonicalOf(Type type) {
        return new TypeToken<Object>($Gson$Types.arrayOf(type));
    }

    /** Returns an instance of a parameterized type. */
    public static TypeToken<?> parameterizedOf(Type rawType, Type... typeArguments) {
        return new TypeToken<Object>($Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException(EditorStrings.resolveText(""));
        }
        return $Gson$Types.canonicalize(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public final Type runtimeType;
    public final Class<? super T> rawType;

    public TypeToken() {
        this.runtimeType = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(runtimeType);
        this.hashCodeCache = runtimeType.hashCode();
    }

    public TypeToken(Type runtimeType) {
        $Gson$Preconditions.checkNotNull(runtimeType);
        this.runtimeType = $Gson$Types.canonicalize(runtimeType);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hashCodeCache = this.runtimeType.hashCode();
    }

    /** Returns the type this token represents. */
    public final Type getType() {
        return runtimeType;
    }

    /** Returns the raw (non-generic) type for this type. */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeCache;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?> && $Gson$Types.equals(runtimeType, ((TypeToken<?>)o).runtimeType);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(runtimeType);
    }
}
