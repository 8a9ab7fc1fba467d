package com.jalbedor.module.base

import androidx.fragment.app.Fragment

/**
 * Base of the modules' fragments.
 */
open class SMFragment : Fragment()
