/*
 * Holder for a price table's numeric id, code and description, set and read only through plain
 * accessors.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

public class CenManWebContractPriceTable {

	private long _idCuadro = 0;
	private String _codCuadro = null;
	private String _desCuadro = null;

    /**
     * Package-private, so instances can only be created from within this package.
     */
    CenManWebContractPriceTable() {
    	//empty
    }
    
    public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setIdCuadro(long idCuadro){
    	_idCuadro = idCuadro;
    }
    public final void setCodCuadro(String codCuadro) {
        _codCuadro = codCuadro;
    }
    public final void setDesCuadro(String desCuadro){
    	_desCuadro = desCuadro;
    }
    
    public final long getIdCuadro(){
    	return _idCuadro;
    }
    public final String getCodCuadro() {
        return _codCuadro;
    }
    public final String getDesCuadro(){
    	return _desCuadro;
    }
}
