/*
 * Marker subtype of ActivityClassProvider that adds no further methods.
 */
package com.mivorio.dev660614.app735883;

public interface ActivityClassRegistry extends ActivityClassProvider
{
}
