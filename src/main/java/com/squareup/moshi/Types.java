/*
 * Static helpers that compare reflect Type values by structure, resolve a generic supertype or a
 * collection's element type, build parameterized types and reduce any Type to its raw Class.
 * typesEqual recurses through the class, parameterized, generic-array, wildcard and type-variable
 * forms; collectionElementType builds on getSupertype, and getRawType recurses through array
 * components and wildcard upper bounds.
 */
package com.squareup.moshi;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

/**
 * Static methods for working with types.
 */
@CheckReturnValue
public final class Types {
  /**
   * Compares by structure rather than identity, so a ParameterizedType built by
   * newParameterizedType equals one obtained by reflection when the owner, raw type and arguments
   * match; null equals only null.
   */
  public static boolean typesEqual(@Nullable Type a, @Nullable Type b) {
    if (a == b) return true;
    if (a instanceof Class) {
      // An array Class matches a GenericArrayType with an equal component, e.g. String[].class
      // against a generic array of String; a non-array class has a null component and so never
      // matches.
      if (b instanceof GenericArrayType) {
        return typesEqual(
            ((Class<?>) a).getComponentType(),
            ((GenericArrayType) b).getGenericComponentType());
      }
      return a.equals(b);

    }
    if (a instanceof ParameterizedType) {
      if (!(b instanceof ParameterizedType)) return false;

      ParameterizedType pa = (ParameterizedType) a;
      ParameterizedType pb = (ParameterizedType) b;

      // For h8.a_2.b_2 instances the argument array is read from field e instead of through
      // getActualTypeArguments.
      Type[] aTypeArguments = pa instanceof h8.a_2.b_2
          ? ((h8.a_2.b_2) pa).e
          : pa.getActualTypeArguments();
      Type[] bTypeArguments = pb instanceof h8.a_2.b_2
          ? ((h8.a_2.b_2) pb).e
          : pb.getActualTypeArguments();
      // Owner types recurse, so two null owners match, but arguments are compared with each
      // element's equals, not with typesEqual.
      return typesEqual(pa.getOwnerType(), pb.getOwnerType())
          && pa.getRawType().equals(pb.getRawType())
          && Arrays.equals(aTypeArguments, bTypeArguments);

    }
    if (a instanceof GenericArrayType) {
      if (b instanceof Class) {
        return typesEqual(
            ((Class<?>) b).getComponentType(),
            ((GenericArrayType) a).getGenericComponentType());
      }
      if (!(b instanceof GenericArrayType)) return false;

      GenericArrayType ga = (GenericArrayType) a;
      GenericArrayType gb = (GenericArrayType) b;
      return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());

    }
    if (a instanceof WildcardType) {
      if (!(b instanceof WildcardType)) return false;

      WildcardType wa = (WildcardType) a;
      WildcardType wb = (WildcardType) b;
      // Bounds are also compared with each element's equals, in order.
      return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
          && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());

    }
    if (a instanceof TypeVariable) {
      if (!(b instanceof TypeVariable)) return false;
      TypeVariable<?> va = (TypeVariable<?>) a;
      TypeVariable<?> vb = (TypeVariable<?>) b;
      // The declarations are compared by identity, so type variables named T on two different
      // classes are not equal.
      return va.getGenericDeclaration() == vb.getGenericDeclaration()
          && va.getName().equals(vb.getName());

    }
    // A Type of any other implementation is equal only to the same instance.
    return false;
  }

  /**
   * Returns the generic supertype for {@code supertype}. For example, given a class {@code
   * IntegerSet}, the result for when supertype is {@code Set.class} is {@code Set<Integer>} and
   * the result when the supertype is {@code Collection.class} is {@code Collection<Integer>}.
   */
  public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
    // Throws with no message when contextRawType is not a subtype, e.g. String.class with
    // Collection.class.
    if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException();
    return h8.a_2.f(context, contextRawType,
        h8.a_2.c(context, contextRawType, supertype));
  }

  /**
   * Returns the element type of a collection, or {@code Object} if it cannot be determined.
   */
  public static Type collectionElementType(Type context, Class<?> contextRawType) {
    Type collectionType = getSupertype(context, contextRawType, Collection.class);

    if (collectionType instanceof WildcardType) {
      // A wildcard result is narrowed to its first upper bound before its type argument is read.
      collectionType = ((WildcardType) collectionType).getUpperBounds()[0];
    }
    if (collectionType instanceof ParameterizedType) {
      // Collection<Integer> gives Integer; a result that is not parameterized, such as a raw
      // class, gives Object.
      return ((ParameterizedType) collectionType).getActualTypeArguments()[0];
    }
    return Object.class;
  }

  /**
   * Returns a new parameterized type, applying {@code typeArguments} to {@code rawType}. The
   * resulting type has no owner type.
   */
  public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
    // Zero arguments are rejected, so a type without arguments must be used as its plain Class.
    if (typeArguments.length == 0) {
      throw new IllegalArgumentException("Missing type arguments for " + rawType);
    }
    // The recommend sources call this with List and StoreRecommendModel to get the Moshi adapter
    // type List<StoreRecommendModel>.
    return new h8.a_2.b_2(null, rawType, typeArguments);
  }

  public static Class<?> getRawType(Type type) {
    if (type instanceof Class) {
      // type is a normal class.
      return (Class<?>) type;

    } else if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;

      Type rawType = parameterizedType.getRawType();
      // A raw type that is not a Class would throw ClassCastException here.
      return (Class<?>) rawType;

    } else if (type instanceof GenericArrayType) {
      Type componentType = ((GenericArrayType)type).getGenericComponentType();
      // A zero-length array of the component's raw class gives the array class, e.g.
      // List<String>[] yields List[].class.
      return Array.newInstance(getRawType(componentType), 0).getClass();

    } else if (type instanceof TypeVariable) {
      // A type variable has no single class, so Object is returned regardless of its bounds.
      return Object.class;

    } else if (type instanceof WildcardType) {
      // Takes the first upper bound, so ? super Integer resolves to Object.
      return getRawType(((WildcardType) type).getUpperBounds()[0]);

    } else {
      // Null and any other Type implementation end here with an IllegalArgumentException that
      // names the implementation class.
      String className = type == null ? "null" : type.getClass().getName();
      throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
          + "GenericArrayType, but <" + type + "> is of type " + className);
    }
  }

}
