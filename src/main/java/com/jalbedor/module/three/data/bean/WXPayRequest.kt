package com.jalbedor.module.three.data.bean

/**
 * 微信下单: the goods being bought and the buyer's token.
 */
data class WXPayRequest(
    var goodsId: String?,
    var pkgname: String?,
    var goodsName: String?,
    var token: String?,
    var money: String?
)
