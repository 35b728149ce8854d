package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Options for storing calculated values. Defaults are overlap type _OVERLAP_IF_SAME_DATE, commits
 * enabled, no notification insert, and no email or measure code.
 */
public class CenBdmDoneCalculatedData {
    /**
     * Identificador para que en caso de haber más de 1 entrada en la tabla T_CEN_BDI_MED_CALC para
     * la misma medida en el mismo intervalo temporal, se machaque el valor existente, poniendo el
     * recién calculado.
     */
    public static final int _OVERLAP = 0;
    /**
     * Identificador para que en caso de haber más de 1 entrada en la tabla T_CEN_BDI_MED_CALC para
     * la misma medida en el mismo instante, se machaque el valor existente, poniendo el C.M.D. Por
     * contra, si las horas son diferentes, se inserta la nueva medición. Este es el comportamiento
     * por defecto.
     */
    public static final int _OVERLAP_IF_SAME_DATE = 1;


    private boolean bInsertNotifCalc = false;
    private String szEmail = null;
    /**
     * Null until setCodMedidaDisp is called, so a caller must handle null before unboxing it.
     */
    private Long szCodMedidaDisp = null;
    /**
     * setOverlapType stores any int without a check. Only _OVERLAP (0) and _OVERLAP_IF_SAME_DATE
     * (1) are defined here.
     */
    private int iOverlapType = _OVERLAP_IF_SAME_DATE;
    private boolean bDoCommits = true;

    /**
     * Método que devuelve bInsertNotifCalc de la clase
     */
    public boolean getInsertNotifCalc() {
        return bInsertNotifCalc;
    }

    /**
     * Método que establece bInsertNotifCalc de la clase
     */
    public void setInsertNotifCalc(boolean bInsertNotifCalc) {
        this.bInsertNotifCalc = bInsertNotifCalc;
    }
    /**
     * Método que devuelve szCodMedidaDisp de la clase
     */
    public Long getCodMedidaDisp() {
        return szCodMedidaDisp;
    }

    /**
     * Método que establece szCodMedidaDisp de la clase
     */
    public void setCodMedidaDisp(Long szCodMedidaDisp) {
        this.szCodMedidaDisp = szCodMedidaDisp;
    }
    
    /**
     * Método que devuelve szEmail de la clase
     */
    public String getEmail() {
        return szEmail;
    }

    /**
     * Método que establece szEmail de la clase
     */
    public void setEmail(String szEmail) {
        this.szEmail = szEmail;
    }

    /**
     * Método que determina la tupla a analizar:
     * <ol>
     * <li>el instante exacto</li>
     * <li>el instante y la fecha</li>
     * </ol>
     */
    public int getOverlapType() {
        return iOverlapType;
    }

    /**
     * Método que establece iOverlapType de la clase
     */
    public void setOverlapType(int iOverlapType) {
        this.iOverlapType = iOverlapType;
    }

    /**
     * Método que devuelve bDoCommits de la clase
     */
    public boolean getDoCommits() {
        return bDoCommits;
    }

    /**
     * Método que establece bDoCommits de la clase
     */
    public void setDoCommits(boolean bDoCommits) {
        this.bDoCommits = bDoCommits;
    }

}
