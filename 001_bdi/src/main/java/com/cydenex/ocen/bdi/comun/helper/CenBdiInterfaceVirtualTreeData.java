package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.List;

/**
 * Holds one module name and the list of CenBdiVirtualTreeData trees reported for that module. The
 * list starts as null until setListTree is called.
 */
public final class CenBdiInterfaceVirtualTreeData
{

  public String toString()
  {
      return ObjectAnalyzer.toString(this, false, true);
  }

  public CenBdiInterfaceVirtualTreeData()
  {
    _lstTree = null;
  }

  public void setNbModule(String nbModule)
  {
    _strNbModule = nbModule;
  }

  public void setListTree(List lst)
  {
    _lstTree = lst;
  }

  /**
   * setListTree must be called first, because the list starts as null and adding to it before then
   * throws NullPointerException.
   */
  public void addTree(CenBdiVirtualTreeData tree)
  {
    _lstTree.add(tree);
  }

  public String getNbModule()
  {
    return _strNbModule;
  }

  public int getListTreeSize()
  {
    return _lstTree.size();
  }

  public boolean listTreeIsEmpty()
  {
    return _lstTree.isEmpty();
  }

   /**
   * Devuelve un objeto <tt>CenBdiVirtualTreeData</tt> según la posición que ocupe en la lista.
   *
   * @param index La posición de la lista.
   * @return Un objeto <tt>CenBdiVirtualTreeData</tt>.
   * @throws IndexOutOfBoundsException Si el índice está fuera del rango válido para el tamaño de la lista.
   */
  public CenBdiVirtualTreeData getTree(int index)
  {
    return (CenBdiVirtualTreeData)_lstTree.get(index);
  }

  ///////////////////
  //  Miembros privados
  ///////////////////

  /**
   * La lista de árboles (<tt>CenBdiVirtualTreeData</tt>) del módulo
   */
  private List _lstTree = null;

  private String _strNbModule;
}
