/*
 * An empty abstract class; concrete subclasses must supply the Parcelable methods themselves.
 */
package com.mivorio.dev660614.app735883;

import android.os.Parcelable;

abstract class AudioItem implements Parcelable
{
}
