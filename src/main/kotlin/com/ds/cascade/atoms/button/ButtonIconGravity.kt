package com.ds.cascade.atoms.button

/** Where a button's icon sits: before its text. */
enum class ButtonIconGravity { TEXT_START }
