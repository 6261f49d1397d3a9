package com.landelio.jaldilive;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class whose annotation starts data binding annotation processing.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
