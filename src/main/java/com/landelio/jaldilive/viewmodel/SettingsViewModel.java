/*
 * Declares an empty class, with no fields or methods and no ViewModel base.
 */
package com.landelio.jaldilive.viewmodel;

public class SettingsViewModel  {
}
