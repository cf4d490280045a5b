/*
 * An enum nested in a holder class, with the single value Paused.
 */
package com.mivorio.dev660614.app735883;

final class AudioEvent
{
	enum AudioEventType
	{
		Paused
	}
}
