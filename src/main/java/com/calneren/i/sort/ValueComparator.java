package com.calneren.i.sort;

import java.util.Comparator;

class ValueComparator implements Comparator {
	final OpenUdidManager outer;
	ValueComparator(OpenUdidManager manager) {
		outer = manager;
	}

	// 按 map 中对应的值降序排列
	@Override
	public int compare(Object a, Object b) {

		// Sorts in descending order. Both keys must map to Integer values in outer.map.
		if (((Integer) outer.map.get(a)).intValue() < ((Integer) outer.map.get(b)).intValue()) {
			return 1;
		} else if (outer.map.get(a).equals(outer.map.get(b))) {
			return 0;
		} else {
			return -1;
		}
	}
}
