package com.renneno.jiedan.ui.main.home.orderManage.orderReturn

class RowItemViewModel
