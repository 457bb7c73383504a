/*
 * A plain data holder with package-private fields and no behaviour.
 */
package com.bf.wzmjtest;

//HttpFrame以Get方式获取图片时回传的数据，content为图片内容，name为图片名
public class HttpPngData {
	byte[] content;
	String name;
}
