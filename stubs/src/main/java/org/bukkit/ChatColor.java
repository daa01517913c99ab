// Stand-in for the server's chat colours.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GOLD('6'),
	AQUA('b'),
	WHITE('f'),
	BOLD('l');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + this.code;
	}

	/** The given character before a colour or format code becomes the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, a capital code letter is kept as it is rather than lowered.
		return text.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00A7");
	}
}
