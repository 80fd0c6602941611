/*
 * Declares the app's Application class, adding no members to GameApplication.
 */
package com.talriria.newzombie;

import com.velrolio.GameApplication;

public class Application extends GameApplication {

}
