/*
 * Holds one group record: two long codes plus five descriptive strings, set and read through plain
 * accessors. Equality and hashing use only the two codes, so the record can act as a key in
 * hash-based collections while its strings change.
 */
package com.cydenex.ocen.mam.common.domain;

public class CenMamGroups {
    /**
     * Together with nCodCentral this forms the identity used by equals and hashCode; two fresh
     * instances both hold 0 and 0 and are therefore equal.
     */
    private long nCodGrupo=0;
    private long nCodCentral=0;
    private String sCodFuncional=null;
    private String sDescripcion=null;
    private String sPeriodoConsumo=null;
    private String sMinimoTecnico=null;
    private String sTecnologia=null;

    public long getNCodGrupo() {
        return nCodGrupo;
    }

    public void setNCodGrupo(long nCodGrupo) {
        this.nCodGrupo = nCodGrupo;
    }

    public long getNCodCentral() {
        return nCodCentral;
    }

    public void setNCodCentral(long nCodCentral) {
        this.nCodCentral = nCodCentral;
    }

    public String getSCodFuncional() {
        return sCodFuncional;
    }

    public void setSCodFuncional(String sCodFuncional) {
        this.sCodFuncional = sCodFuncional;
    }

    public String getSDescripcion() {
        return sDescripcion;
    }

    public void setSDescripcion(String sDescripcion) {
        this.sDescripcion = sDescripcion;
    }

    public String getSPeriodoConsumo() {
        return sPeriodoConsumo;
    }

    public void setSPeriodoConsumo(String sPeriodoConsumo) {
        this.sPeriodoConsumo = sPeriodoConsumo;
    }

    public String getSMinimoTecnico() {
        return sMinimoTecnico;
    }

    public void setSMinimoTecnico(String sMinimoTecnico) {
        this.sMinimoTecnico = sMinimoTecnico;
    }

    public String getSTecnologia() {
        return sTecnologia;
    }

    public void setSTecnologia(String sTecnologia) {
        this.sTecnologia = sTecnologia;
    }
    
    /**
     * The strings are ignored, so records with matching codes but different descriptions compare
     * equal. Any other type falls back to Object identity, which is false for a distinct object.
     */
    public boolean equals(Object obj){
        boolean result=false;
        
        if (obj instanceof CenMamGroups)    result=(this.getNCodGrupo()==((CenMamGroups)obj).getNCodGrupo())
                                                    && (this.getNCodCentral()==((CenMamGroups)obj).getNCodCentral());
        else                                result=super.equals(obj);

        return result;
    }
    
    /**
     * Each long is folded into an int the same way Long.hashCode does, then combined. For example,
     * nCodGrupo=1 and nCodCentral=2 give 31*1+2=33. It reads the same two fields as equals, so
     * equal records always share a hash.
     */
    public int hashCode(){
        return 31*(int)(nCodGrupo^(nCodGrupo>>>32)) + (int)(nCodCentral^(nCodCentral>>>32));
    }
}
