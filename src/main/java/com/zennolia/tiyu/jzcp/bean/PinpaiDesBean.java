package com.zennolia.tiyu.jzcp.bean;

/**
 * Brand detail (News_Json): the same fields as a product detail.
 */
public class PinpaiDesBean extends ChanPingDesBean {
}
