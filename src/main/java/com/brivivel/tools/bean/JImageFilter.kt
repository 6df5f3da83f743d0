package com.brivivel.tools.bean

/**
 * A picture filter the user picked.
 */
class JImageFilter
