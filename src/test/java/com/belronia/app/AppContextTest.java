/*
 * Checks that AppContext properties and the app id live outside the instance: a second AppContext
 * on the same base context reads them, and a null set through it removes the property for the
 * first.
 */
package com.belronia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppContextTest {

    @Test
    public void propertiesOutliveTheInstance() {
        final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.setProperty("cookie", "JSESSIONID=1");
        String appId = app.getAppId();

        AppContext next = new AppContext() {
            {
                // attachBaseContext is protected, so an anonymous subclass calls it from an
                // instance initializer to share app's base context.
                attachBaseContext(app.getBaseContext());
            }
        };
        assertEquals("JSESSIONID=1", next.getProperty("cookie"));
        assertEquals(appId, next.getAppId());
        // A page without cookies stores null: the property goes.
        next.setProperty("cookie", null);
        assertNull(app.getProperty("cookie"));
    }
}
