// Stand-in for AndroidX AppCompat's AppCompatActivity (the framework's window and theme do the work).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
