/*
 * Looks up an enum constant's message under a lowercased key, e.g. Status.ACTIVE becomes
 * status-enum-active.
 */
package br.com.privenex.tapestry.util;

import org.apache.tapestry.ioc.Messages;

public class EnumMessages {

	public static String get(Messages msgs, Enum<?> enume) {
		String key = enume.getClass().getSimpleName() + "-enum-" + enume.name();
		return msgs.get(key.toLowerCase());
	}
	
}
