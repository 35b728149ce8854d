/*
 * Collects non-programmed and programmed hours, costs and OT counts for one element. It also
 * records which OT ids belong to which element sequence id, using two pairs of parallel lists, one
 * pair per kind. setIdOtNoProg and setIdOtProg append an OT id and its element id at the same
 * position, and getIdOtNoProg and getIdOtProg walk a pair together to pick out the OTs of one
 * element. CenManEmInfoMaxIncHelper.quickSort orders a List of these by the sum of both cost
 * fields, largest first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class CenManEmInfoMaxInc {
    /**
     * Package-private. Figures start at boxed zeros and text at null. Each of the four lists is a
     * Vector with initial capacity _ARRAY_SIZE that grows past it as needed, and both insert
     * counters start at 0.
     */
    CenManEmInfoMaxInc () {
        _idSecuencialElementos  = new Long(0);
        _codFuncional           = null;
        _desFuncional           = null;
        
        _numHoursNoProg         = new Double(0.0);
        _numHoursProg           = new Double(0.0);
        _costsNoProg            = new Double(0.0);
        _costsProg              = new Double(0.0);
        _numOtsNoProg           = new Long(0);
        _numOtsProg             = new Long(0);
        _central                = null;
        _cod_grupo_tec          = null;
        
        _idsOtsNoProg = new Vector(_ARRAY_SIZE);
        _idsOtsProg   = new Vector(_ARRAY_SIZE);
        _idsEleNoProg = new Vector(_ARRAY_SIZE);
        _idsEleProg   = new Vector(_ARRAY_SIZE);
        _indexIdNoProg = 0;
        _indexIdProg = 0;
    }
    
    public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    

    public final void setCodFuncional (String codFuncional) {
        _codFuncional = codFuncional;
    }

    public final void setDesFuncional (String desFuncional) {
        _desFuncional = desFuncional;
    }

    public final void setIdSecuencialElementos (Long idSecuencialElementos) {
        _idSecuencialElementos = idSecuencialElementos;
    }

    public final void setNumHoursNoProg (Double numHoursNoProg) {
        _numHoursNoProg = numHoursNoProg;
    }

    public final void setNumHoursProg (Double numHoursProg) {
        _numHoursProg = numHoursProg;
    }

    /**
     * Both cost fields must stay non-null for the helper sort, which unboxes each with doubleValue
     * and adds them.
     */
    public final void setCostsNoProg (Double costsNoProg) {
        _costsNoProg = costsNoProg;
    }

    public final void setCostsProg (Double costsProg) {
        _costsProg = costsProg;
    }

    public final void setNumOtsNoProg (Long numOtsNoProg) {
        _numOtsNoProg = numOtsNoProg;
    }

    public final void setNumOtsProg (Long numOtsProg) {
        _numOtsProg = numOtsProg;
    }

    public final void setCentral (String sCentral) {
        _central = sCentral;
    }

    public final void setCodGrupoTec (String sCodGrupoTec) {
        _cod_grupo_tec = sCodGrupoTec;
    }

    // Returns the programmed OT ids registered for the given element
    public final List getIdOtProg (Long idSequencialElem) {
    	List lReturn = new Vector(_ARRAY_SIZE);
    	
    	Iterator iOts = _idsOtsProg.iterator() ;
    	Iterator iEle = _idsEleProg.iterator() ;
    	
    	// Both iterators advance once per pass, so positions stay aligned; on a match the OT id at
    	// that position is collected, otherwise it is skipped. For example, after setIdOtProg(5,
    	// 11), setIdOtProg(7, 12) and setIdOtProg(5, 13), getIdOtProg(5) returns [11, 13] in
    	// insertion order, and an id with no entry yields an empty list. idSequencialElem must not
    	// be null, as equals is called on it.
    	while ( iOts.hasNext() && iEle.hasNext() ) {
    		if ( idSequencialElem.equals( (Long) iEle.next() ) )
    			lReturn.add ( iOts.next() );
    		else
    			iOts.next();
    	}
    	
    	return lReturn;
    }

    // Returns the non-programmed OT ids registered for the given element
    public final List getIdOtNoProg (Long idSequencialElem) {
    	List lReturn = new Vector(_ARRAY_SIZE);
    	
    	Iterator iOts = _idsOtsNoProg.iterator() ;
    	Iterator iEle = _idsEleNoProg.iterator() ;
    	
    	// Same lockstep walk as getIdOtProg, over the non-programmed pair of lists.
    	while ( iOts.hasNext() && iEle.hasNext() ) {
    		if ( idSequencialElem.equals( (Long) iEle.next() ) )
    			lReturn.add ( iOts.next() );
    		else
    			iOts.next();
    	}
    	
    	return lReturn;
    }
    
    public final void setIdOtNoProg (Long idSequencialElem, Long idOt) {
    	// Only this method adds to these two lists, so _indexIdNoProg equals their size. The
    	// insert at that index therefore appends, and the OT id and its element id land at the
    	// same position.
    	_idsOtsNoProg.add(_indexIdNoProg, idOt) ;
    	_idsEleNoProg.add(_indexIdNoProg, idSequencialElem) ;
    	_indexIdNoProg++ ;
    }

    public final void setIdOtProg (Long idSequencialElem, Long idOt) {
    	_idsOtsProg.add(_indexIdProg, idOt) ;
    	_idsEleProg.add(_indexIdProg, idSequencialElem) ;
    	_indexIdProg++ ;
    }

    
    public final Long getIdSecuencialElementos () {
        return _idSecuencialElementos;
    }
    
    public final String getCodFuncional () {
        return _codFuncional;
    }

    public final String getDesFuncional () {
        return _desFuncional;
    }
    
    public final Double getNumHoursNoProg() {
        return _numHoursNoProg;
    }
    public final Double getNumHoursProg() {
        return _numHoursProg;
    }
    public final Double getCostsNoProg () {
        return _costsNoProg;
    }
    public final Double getCostsProg () {
        return _costsProg;
    }
    public final Long getNumOtsNoProg() {
        return _numOtsNoProg;
    }
    public final Long getNumOtsProg() {
        return _numOtsProg;
    }
    public final String getCentral() {
        return _central;
    }
    public final String getCodGrupoTec() {
        return _cod_grupo_tec;
    }
    
    private Long      _idSecuencialElementos;
    private String    _codFuncional;
    private String    _desFuncional;
    private Double    _numHoursNoProg;
    private Double    _numHoursProg;
    private Double    _costsNoProg;
    private Double    _costsProg;
    private Long      _numOtsNoProg;
    private Long      _numOtsProg;
    private String    _central;
    private String    _cod_grupo_tec;
    
    private List  _idsOtsNoProg = null;
    private List  _idsOtsProg  =  null;
    private List  _idsEleNoProg = null;
    private List  _idsEleProg  =  null;
    private int   _indexIdNoProg;
    private int   _indexIdProg;
    
    private static final int _ARRAY_SIZE = 100 ;
    
}
