package com.britenex.share.mod.importer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one record per readNext call. A quoted field may span several physical lines.
 */
public class CsvReader {
	private BufferedReader reader;
	private char separator;
	private char quote;

	private int skipLines;
	private boolean hasMore = true;
	private boolean headerSkipped;

	public CsvReader(Reader reader, char separator, char quote, int skipLines) {
		this.reader = new BufferedReader(reader);
		this.separator = separator;
		this.quote = quote;
		this.skipLines = skipLines;
	}

	public CsvReader(Reader reader) {
		this(reader, ',', '"', 0);
	}

	/**
	 * Returns null once input is exhausted. For example, the line a,"b,c",d gives a, b,c and d,
	 * and "a""b" gives a"b.
	 */
	public String[] readNext() throws IOException {
		String line = readLine();
		return hasMore ? parseLine(line) : null;
	}

	/**
	 * The first skipLines lines are discarded once, before the first record.
	 */
	private String readLine() throws IOException {
		if (!headerSkipped) {
			for (int i = 0; i < skipLines; i++) {
				reader.readLine();
			}
			headerSkipped = true;
		}

		String line = reader.readLine();
		if (line == null) {
			hasMore = false;
		}
		// hasMore is only ever cleared, so every call after the end returns null.
		return hasMore ? line : null;
	}

	private String[] parseLine(String nextLine) throws IOException {

		if (nextLine == null) {
			return null;
		}

		List<String> tokensOnThisLine = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		boolean inQuotes = false;
		String line = nextLine;
		do {
			if (inQuotes) {
				// continuing a quoted section, reappend newline
				sb.append("\n");
				// If input ends inside quotes, the field read so far becomes the last token.
				line = readLine();
				if (line == null)
					break;
			}
			for (int i = 0; i < line.length(); i++) {

				char c = line.charAt(i);
				if (c == quote) {
					// this gets complex... the quote may end a quoted block,
					// or escape another quote.

					// a doubled quote inside a quoted section is an escaped quote
					if (inQuotes && line.length() > (i + 1)
							&& line.charAt(i + 1) == quote) {
						// we must take the next char
						sb.append(line.charAt(i + 1));
						// and skip over it
						i++;
						continue;
					}

					if (inQuotes) {
						inQuotes = false;
						// next line not in quotes
					} else {
						inQuotes = true;
					}

					// a quote in the middle of a field is kept as a literal
					if (i > 2 // is past the first three chars
							// and the previous char is not a separator
							&& line.charAt(i - 1) != separator
							// and the length of the string is more
							// than one char from this one
							&& line.length() > (i + 1)
							// and the next char is not a separator
							&& line.charAt(i + 1) != separator) {
						sb.append(c);
					}
					continue;
				} else if (c == separator && !inQuotes) {
					tokensOnThisLine.add(sb.toString());
					sb = new StringBuffer(); // start work on next token
					continue;
				}
				sb.append(c);
			}
			// line is done - check status
		} while (inQuotes);
		// The last field has no trailing separator, so an empty line yields one empty token.
		tokensOnThisLine.add(sb.toString());

		String[] tokens = tokensOnThisLine.toArray(new String[0]);
		return tokens;
	}

}
