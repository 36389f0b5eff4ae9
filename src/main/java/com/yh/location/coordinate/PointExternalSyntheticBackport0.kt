package com.yh.location.coordinate
