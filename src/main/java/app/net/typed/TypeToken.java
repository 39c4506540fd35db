/*
 * Wraps a reflective Type in canonical form together with its raw Class and a cached hash, so
 * tokens can be compared and used as keys. The constructor rejects null, canonicalizes the type,
 * and then derives rawType and hash from that canonical type. equals compares the types through
 * TypeUtils.equals.
 */
package app.net.typed;

import internal.Preconditions;
import internal.TypeUtils;

import java.lang.reflect.Type;

public class TypeToken {
    public final Type type;
    public final Class<?> rawType;
    public final int hash;

    public TypeToken(Type paramType) {
        // Canonicalizing first means rawType, hash and equals all work on the same form of the
        // type.
        this.type = TypeUtils.canonicalize(Preconditions.checkNotNull(paramType));
        this.rawType = TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static TypeToken fromClass(Class<?> paramClass) {
        return new TypeToken(paramClass);
    }

    public static TypeToken fromType(Type paramType) {
        return new TypeToken(paramType);
    }


    public final Class<?> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object paramObject) {
        if ((paramObject instanceof TypeToken)) {
            return TypeUtils.equals(this.type, ((TypeToken)paramObject).type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
