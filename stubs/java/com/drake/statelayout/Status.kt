// Stands in for StateLayout (com.drake.statelayout): the states a StateLayout shows.
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }
