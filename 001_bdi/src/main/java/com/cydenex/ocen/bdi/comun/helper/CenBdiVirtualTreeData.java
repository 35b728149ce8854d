package com.cydenex.ocen.bdi.comun.helper;

import java.util.List;

/**
 * Each value is paired with a flag that is true while the value is null. Both flags start true.
 */
public class CenBdiVirtualTreeData {
	 private Long  _idVirtualTree = null;
	  private boolean _bidVirtualTreeNull = true;
	  private List  _listIdElementVirtualTree = null;
	  private boolean _blistIdElementVirtualTreeNull = true;
	  
	  /**
	   * Sets the IdVirtualTree.
	   * @param pIdVirtualTree The value to assign IdVirtualTree.
	   */
	  public void setIdVirtualTree (Long pIdVirtualTree)
	  {   
	    // A null argument goes through setNullIdVirtualTree so the value and its flag never
	    // disagree.
	    if (null != pIdVirtualTree) {
	       _idVirtualTree = pIdVirtualTree;
	      _bidVirtualTreeNull = false;
	    }
	    else {
	      setNullIdVirtualTree();
	    }
	  }

	  /**
	   * Sets the IdVirtualTree to null.
	   */
	  public void setNullIdVirtualTree ()
	  {
	     _idVirtualTree = null;
	    _bidVirtualTreeNull = true;
	  }
	  
	  /**
	   * Sets the ListIdElementVirtualTree.
	   * @param pListIdElementVirtualTree The value to assign ListIdElementVirtualTree.
	   */
	  public void setListIdElementVirtualTree(List pListIdElementVirtualTree)
	  {   
	    if (null != pListIdElementVirtualTree) {
	       _listIdElementVirtualTree = pListIdElementVirtualTree;
	      _blistIdElementVirtualTreeNull = false;
	    }
	  }

	  /**
	   * Sets the ListIdElementVirtualTree to null.
	   */
	  public void setNullListIdElementVirtualTree ()
	  {
	     _listIdElementVirtualTree = null;
	    _blistIdElementVirtualTreeNull = true;
	  }
	  
	  /**
	   * Returns the IdVirtualTree.
	   * @return The value of the IdVirtualTree.
	   */
	  public Long getIdVirtualTree()
	  { return _idVirtualTree;  }

	  /**
	   * Returns the ListIdElementVirtualTree.
	   * @return The value of the ListIdElementVirtualTree.
	   */
	  public List getListIdElementVirtualTree()
	  { return _listIdElementVirtualTree;  }

	  /**
	   * Tells if the IdVirtualTree is null.
	   * @return true if the IdVirtualTree is null.
	   */
	  public boolean IsNullIdVirtualTree ()
	  { return _bidVirtualTreeNull; }
	  
	  /**
	   * Tells if the ListIdElementVirtualTree is null.
	   * @return true if the ListIdElementVirtualTree is null.
	   */
	  public boolean IsNullListIdElementVirtualTree ()
	  { return _blistIdElementVirtualTreeNull; } 
	  
	  /**
	   * Initialization of the IdVirtualTree with its initial value.
	   */
	  public void initIdVirtualTree ()
	  {    
	    // The starting value is the null state.
	    setNullIdVirtualTree ();
	  }

	  /**
	   * Initialization of the ListIdElementVirtualTree with its initial value.
	   */
	  public void initListIdElementVirtualTree ()
	  {    
	    setNullListIdElementVirtualTree (); 
	  }
	 
	  /**
	   * Initialization of all the attributes with their initial value.
	   */
	  public void initAll ()
	  {
	    // Returns both values to the null state and sets both flags to true.
	    setNullIdVirtualTree ();
	    setNullListIdElementVirtualTree ();
	  }
}
