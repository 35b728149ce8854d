/*
 * Carries the cost figures of one functional element as a package-private data holder. It stores a
 * sequential identifier, a functional code and description, a technical-group code, a central
 * string and eleven Double cost values. Each value is set and read on its own, and no method here
 * derives one figure from another. Totals such as total direct, total depend and total cost are
 * therefore only as consistent as whoever fills them.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
 * Bean holding the cost breakdown of a functional element.
 */
class CenManEmInfoCosts {

    /**
     * Identificador secuencial del elemento
     */
    private Long _id_secuencial_elementos;
  
    /**
     * Funcional code
     */
    private String _cod_funcional;
  
    /**
     * Funcional description
     */
    private String _des_funcional;
  
    /**
     * Direct own cost
     */
    private Double _direct_own;
  
    /**
     * Depend own cost
     */
    private Double _depend_own;
  
    /**
     * Total direct cost
     */
    private Double _total_direct;
  
    /**
     * Material direct cost
     */
    private Double _material_direct;
  
    /**
     * other direct cost
     */
    private Double _other_direct;
  
    /**
     * Direct another cost 
     */
    private Double _direct_another;
  
    /**
     * Depend another cost
     */
    private Double _depend_another;
  
    /**
     * Total depend cost
     */
    private Double _total_depend;
  
    /**
     * Material depend cost
     */
    private Double _material_depend;
  
    /**
     * Other depend cost
     */
    private Double _other_depend;
  
    /**
     * Total cost
     */
    private Double _total_cost;
  
    /**
     * Codigo grupo tecnico
     */
    private String _cod_grupo_tec;
  
    /**
     * Central
     */
    private String _central;
  
    /**
     * Initializes the identifier and the costs to zero
     *
     */
    CenManEmInfoCosts() 
    {
    	// Sets the identifier and every cost to zero so that readers of a fresh instance get 0
    	// instead of null. The string fields stay null.
    	super();
    
    	// Starts the identifier at 0 rather than null. A caller can tell an unfilled element by
    	// the value 0, not by a null check.
    	_id_secuencial_elementos = new Long(0);
    	// Code and description are cleared to null on purpose. _cod_grupo_tec and _central are not
    	// assigned here, so they also start as null by default.
    	_cod_funcional = null;
    	_des_funcional = null;
    	// Each of the eleven cost fields starts as 0.0 in the lines below. The matching getter
    	// returns a non-null Double until a setter is passed null.
    	_direct_own = new Double(0.0);  
    	_depend_own = new Double(0.0);
    	_total_direct = new Double(0.0);
    	_material_direct = new Double(0.0);
    	_other_direct = new Double(0.0);
    	_direct_another = new Double(0.0);
    	_depend_another = new Double(0.0);
    	_total_depend = new Double(0.0);
    	_material_depend = new Double(0.0);
    	_other_depend = new Double(0.0);
    	// Total cost starts at 0.0 like the parts. It is not computed from the direct and depend
    	// figures, so a caller must set it explicitly.
    	_total_cost = new Double(0.0);
    }
    
    /**
     * Create string representation of the class.
     * @return String 	String representation of the class.
     */
    public final String toString() 
    {
    // Delegates the text form to ObjectAnalyzer with the same flag pair used by the other beans in
    // this package.
    return ObjectAnalyzer.toString(this, false, true);
    }

    /***************************************************************************
     * Set methods
     **************************************************************************/
  
    public final void setIdSecuencialElementos(Long id_secuencial_elementos) 
    {
    	// Stores the given reference as is. Passing null replaces the zero default with null.
    	_id_secuencial_elementos = id_secuencial_elementos;
    }
	
    public final void setCodFuncional(String codFuncional) 
    {
    	_cod_funcional = codFuncional;
    }

    public final void setDesFuncional(String desFuncional) 
    {
    	_des_funcional = desFuncional;
    }
	
    public final void setDirectOwn(Double direct_own)
    {
    	_direct_own = direct_own;
    }
	  
    public final void setDependOwn(Double depend_own)
    {
    	_depend_own = depend_own;
    }
	
    public final void setTotalDirect( Double total_direct)
    {
    	// Setting the total does not touch the material or other direct figures, and setting those
    	// parts does not update this total.
    	_total_direct = total_direct;
    }
	
    public final void setMaterialDirect(Double material_direct)
    {
    	_material_direct = material_direct;
    }
	
    public final void setOtherDirect(Double other_direct)
    {
    	_other_direct = other_direct;
    }
	
    public final void setDirectAnother(Double direct_another)
    {
    	_direct_another = direct_another;
    }
	
    public final void setDependAnother(Double depend_another)
    {
    	_depend_another= depend_another;
    }
	
    public final void setTotalDepend(Double total_depend)
    {
    	// Like the direct total, the depend total is independent of its material and other parts.
    	// Keep both sides in step when filling them.
    	_total_depend = total_depend;
    }
	
    public final void setMaterialDepend(Double material_depend)
    {
    	_material_depend = material_depend;
    }
	
    public final void setOtherDepend(Double other_depend)
    {
    	_other_depend = other_depend;
    }
	
    public final void setTotalCost(Double total_cost)
    {
    	// Stores the total as given. Nothing here checks that it equals the sum of the direct and
    	// depend totals.
    	_total_cost = total_cost;
    }
	
    public final void setCodGrupoTec(String strCodGrupoTec)
    {
    	_cod_grupo_tec = strCodGrupoTec;
    }
	
    public final void setCentral(String strCentral)
    {
    	_central = strCentral;
    }
	
    /***************************************************************************
     * Get methods
     **************************************************************************/
  
    public final Long getIdSecuencialElementos() 
    {
    	return _id_secuencial_elementos;
    }
	
    public final String getCodFuncional() 
    {
    	return _cod_funcional;
    }

    public final String getDesFuncional() 
    {
    	return _des_funcional;
    }
  
    public final Double getDirectOwn()
    {
    	return _direct_own;
    }
	  
    public final Double getDependOwn()
    {
    	return _depend_own;
    }
	
    public final Double getTotalDirect()
    {
    	return _total_direct;
    }
	
    public final Double getMaterialDirect()
    {
    	return _material_direct;
    }
	
    public final Double getOtherDirect()
    {
    	return _other_direct;
    }
	
    public final Double getDirectAnother()
    {
    	return _direct_another;
    }
	
    public final Double getDependAnother()
    {
    	return _depend_another;
    }
	
    public final Double getTotalDepend()
    {
    	return _total_depend;
    }
	
    public final Double getMaterialDepend()
    {
    	return _material_depend;
    }
  
    public final Double getOtherDepend()
    {
    	return _other_depend;
    }
	
    public final Double getTotalCost()
    {
    	return _total_cost;
    }
	
    /**
     * The getter is named getCodGrupoTecnico while its setter is setCodGrupoTec, so code that
     * pairs accessors by name must use each name as it stands.
     */
    public final String getCodGrupoTecnico() 
    {
    	return _cod_grupo_tec;
    }
	
    public final String getCentral()
    {
    	return _central;
    }
}
