// Stand-in for the Facebook feed dialog's completion listener.
package com.facebook.widget;

import android.os.Bundle;

import com.facebook.z;

public interface p {
	void a(Bundle values, z error);
}
