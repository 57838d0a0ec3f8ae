package com.renneno.jiedan.constants

enum class InitLocation {
    LOGIN,  // 登录页
    MAIN,  // 主界面
    REGISTER // 注册页
}
