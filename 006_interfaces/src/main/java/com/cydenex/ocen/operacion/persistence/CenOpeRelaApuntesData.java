package com.cydenex.ocen.operacion.persistence;

/**
 * Data of a new entry (apunte) of the operation log book, handed to CenOpeRelaHelper.insertRelaApuntes.
 * It carries the columns of CENOPE_RELA_APUNTES.
 */
public class CenOpeRelaApuntesData extends CenopeRelaApuntes {

	public CenOpeRelaApuntesData() {
		super();
	}
}
