/*
 * Empty FileProvider subclass; all file-sharing behaviour comes from the FileProvider base class.
 */
package com.soltevel.logical_reasoning;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider { }
