/*
 * Plain data holder for one graph row: graph id, optimistic lock value, name, description, first
 * step, syntax text, module code and node, with a getter and setter for each.
 */
package com.cydenex.ocen.bdi.comun.servlets;

/**
 * Estructura con los datos de un grafo.
 */
public class CenBdiWfStepGraphStruct
{
    /**
     * Fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    Long   lonIdGraph       = null;
    Long   lonOptimistLock  = null;
    String strGraphName     = new String();
    String strGraphDesc     = new String();
    String strFirstStep     = new String();
    String strDwSyntax      = new String();
    /**
     * The initializers here and above are always overwritten, since the only constructor assigns
     * every field; passing null stores null.
     */
    Long strCodModule = 0l;
    Long	lNode = 0l;

    /**
     * Arguments map to fields in declaration order: graph id, lock, name, description, first step,
     * syntax, module code, node id.
     */
    public CenBdiWfStepGraphStruct(Long Lon_idGraph, Long Lon_optimistLock
			, String Str_graphName, String Str_graphDesc
			, String Str_firstStep, String Str_dwSyntax
			, Long Str_CodModule, Long LonId_node)
    {
    	lonIdGraph = Lon_idGraph;
    	lonOptimistLock = Lon_optimistLock;
    	strGraphName = Str_graphName;
    	strGraphDesc = Str_graphDesc;
    	strFirstStep = Str_firstStep;
    	strDwSyntax = Str_dwSyntax;
    	strCodModule = Str_CodModule;
    	lNode = LonId_node;
    }
    
	public Long getIdGraph() {
		return lonIdGraph;
	}
	
	public void setIdGraph(Long Lon_val) {
		lonIdGraph = Lon_val;
	}
	
	public Long getOptimistLock() {
		return lonOptimistLock;
	}
	
	public void setOptimistLock(Long Lon_val) {
		lonOptimistLock = Lon_val;
	}

	public String getGraphName() {
		return strGraphName;
	}
	
	public void setGraphName(String strVal) {
		strGraphName = strVal;
	}
	
	public String getGraphDesc() {
		return strGraphDesc;
	}
	
	public void setGraphDesc(String strVal) {
		strGraphDesc = strVal;
	}
	
	public String getFirstStep() {
		return strFirstStep;
	}
	
	public void setFirstStep(String strVal) {
		strFirstStep = strVal;
	}
	
	public String getDwSyntax() {
		return strDwSyntax;
	}
	
	public void setDwSyntax(String strVal) {
		strDwSyntax = strVal;
	}
	
	public Long getCodModule() {
		return strCodModule;
	}
	
	public void setCodModule(Long strVal) {
		strCodModule = strVal;
	}

	public Long getNode ()
	{
		return lNode;
	}

	public void setNode ( Long lIdNode )
	{
		lNode = lIdNode;
	}
}
