/*
 * Stand-in for the support library's alert dialog under the letter names the app's code uses:
 * the builder c.a hands on to the real support AlertDialog.Builder.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public final class c
{
	private c()
	{
	}

	public static class a extends AlertDialog.Builder
	{
		public a(Context context)
		{
			super(context);
		}

		/** The message. */
		public a b(CharSequence message)
		{
			setMessage(message);
			return this;
		}

		/** The OK button. */
		public a a(DialogInterface.OnClickListener listener)
		{
			setPositiveButton(android.R.string.ok, listener);
			return this;
		}

		/** The Cancel button. */
		public a b(DialogInterface.OnClickListener listener)
		{
			setNegativeButton(android.R.string.cancel, listener);
			return this;
		}

		/** Creates the dialog. */
		public AlertDialog a()
		{
			return create();
		}
	}
}
