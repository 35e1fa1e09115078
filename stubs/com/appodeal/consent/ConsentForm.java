// Stand-in for the Appodeal consent form.
package com.appodeal.consent;

public class ConsentForm {
}
