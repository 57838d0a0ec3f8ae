package com.renneno.jiedan.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Base of the sheets that slide up from the bottom (category and sort pickers)
open class BaseBottomFragment : BottomSheetDialogFragment()
