package main

import androidx.lifecycle.ViewModel

/** The main activity's view model, shared by its screens. */
class MainViewModel : ViewModel()
