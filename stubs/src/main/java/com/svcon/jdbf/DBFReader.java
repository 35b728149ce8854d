// Stand-in for the svcon JDBF reader of DBF files (no registry serves it).
package com.svcon.jdbf;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

// reads dBase III/IV tables (header, field descriptors, records); C, N, F, D, L fields.
public class DBFReader {
	private final DataInputStream in;
	private final String[] names;
	private final char[] types;
	private final int[] lengths;
	private final int[] decimals;
	private final int recordCount;
	private int recordsRead = 0;
	private byte[] next;

	public DBFReader(InputStream stream) throws JDBFException {
		try {
			in = new DataInputStream(stream);
			byte[] header = new byte[32];
			in.readFully(header);
			recordCount = (header[4] & 0xff) | (header[5] & 0xff) << 8 | (header[6] & 0xff) << 16 | (header[7] & 0xff) << 24;
			int headerLength = (header[8] & 0xff) | (header[9] & 0xff) << 8;
			int fields = (headerLength - 33) / 32;
			names = new String[fields];
			types = new char[fields];
			lengths = new int[fields];
			decimals = new int[fields];
			int read = 32;
			for (int i = 0; i < fields; i++) {
				byte[] d = new byte[32];
				in.readFully(d);
				read += 32;
				int n = 0;
				while (n < 11 && d[n] != 0) {
					n++;
				}
				names[i] = new String(d, 0, n, "ISO-8859-1");
				types[i] = (char) d[11];
				lengths[i] = d[16] & 0xff;
				decimals[i] = d[17] & 0xff;
			}
			// skip the terminator (0x0D) and anything else before the first record
			while (read < headerLength) {
				in.readByte();
				read++;
			}
			next = readRecord();
		} catch (IOException e) {
			throw new JDBFException(e);
		}
	}

	public int getFieldCount() {
		return names.length;
	}

	public boolean hasNextRecord() {
		return next != null;
	}

	public Object[] nextRecord() throws JDBFException {
		if (next == null) {
			throw new JDBFException("No more records");
		}
		byte[] record = next;
		try {
			next = readRecord();
		} catch (IOException e) {
			throw new JDBFException(e);
		}
		Object[] values = new Object[names.length];
		int pos = 1;
		for (int i = 0; i < names.length; i++) {
			String text;
			try {
				text = new String(record, pos, lengths[i], "ISO-8859-1");
			} catch (java.io.UnsupportedEncodingException e) {
				throw new JDBFException(e);
			}
			pos += lengths[i];
			values[i] = value(types[i], decimals[i], text);
		}
		return values;
	}

	public void close() throws JDBFException {
		try {
			in.close();
		} catch (IOException e) {
			throw new JDBFException(e);
		}
	}

	private byte[] readRecord() throws IOException {
		while (recordsRead < recordCount) {
			int length = 1;
			for (int l : lengths) {
				length += l;
			}
			byte[] record = new byte[length];
			try {
				in.readFully(record);
			} catch (EOFException e) {
				return null;
			}
			recordsRead++;
			if (record[0] == 0x1A) {
				return null;
			}
			if (record[0] != '*') {
				return record;
			}
		}
		return null;
	}

	private static Object value(char type, int decimals, String text) throws JDBFException {
		String t = text.trim();
		switch (type) {
			case 'N':
			case 'F':
				if (t.length() == 0) {
					return null;
				}
				try {
					return decimals == 0 && t.indexOf('.') < 0 ? (Object) Long.valueOf(t) : (Object) Double.valueOf(new BigDecimal(t).doubleValue());
				} catch (NumberFormatException e) {
					throw new JDBFException("Bad number: " + t);
				}
			case 'D':
				if (t.length() == 0) {
					return null;
				}
				try {
					return new SimpleDateFormat("yyyyMMdd").parse(t);
				} catch (ParseException e) {
					throw new JDBFException("Bad date: " + t);
				}
			case 'L':
				if (t.length() == 0 || t.equals("?")) {
					return null;
				}
				return Boolean.valueOf("YyTt".indexOf(t.charAt(0)) >= 0);
			default:
				return t;
		}
	}
}
