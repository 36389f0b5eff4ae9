package com.iflytek
