package com.calneren.i.sort;

import java.util.Comparator;

class ValueComparator implements Comparator {
	final OpenUdidManager manager;
	ValueComparator(OpenUdidManager manager) {
		this.manager = manager;
	}

	// 按 map 中对应的值降序排列
	@Override
	public int compare(Object a, Object b) {

		// Sorts in descending order. Both keys must map to Integer values in manager.map.
		if (((Integer) manager.map.get(a)).intValue() < ((Integer) manager.map.get(b)).intValue()) {
			return 1;
		} else if (manager.map.get(a).equals(manager.map.get(b))) {
			return 0;
		} else {
			return -1;
		}
	}
}
