/*
 * Describes a result that a handler fills: an int aplicate_filter flag and a repeatable list of
 * nodes, each holding one Long id_sec_elem. The root constructor appends the simple field and then
 * the complex child, storing each base index. Every mutator writes through the base index plus an
 * offset and then calls the matching update method on the same definition, so callers only build
 * Nodes and pass them to addNodes.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSyPNodesProfilesResult extends Result, IValidable
{
  public void addNodes(Nodes myNodes) throws InvalidResult;
  public void removeNodes(int index) throws InvalidResult;
  public void setAplicateFilter(int myAplicateFilter) throws InvalidResult;
  public static class __CenBdiSyPNodesProfiles__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session is shared by every instance of this class.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    protected __CenBdiSyPNodesProfiles__(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The field description records the two intended values: 1 applies the filter, 0 does not.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Int("aplicate_filter", "1 -- Aplicar Filtro, 0 No aplicar filtro", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Nodes()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenBdiSyPNodesProfiles__() {
      this("CenBdiSyPNodesProfiles", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) { SESSION = session; }
    Session readSession() { return SESSION; }
    /**
     * Adds the node as a new instance of the nodes list, then calls the update for that
     * definition; the update must follow the write.
     */
    public void addNodes(Nodes myNodes) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myNodes);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    /**
     * Removes the instance at index, counted from 0 in the order nodes were added.
     */
    public void removeNodes(int index) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    public void setAplicateFilter(int myAplicateFilter) throws InvalidResult {
      // Boxes the int before writing; any int is accepted here, not only 0 or 1.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Integer(myAplicateFilter));
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
  /**
   * One entry of the repeatable nodes list, created with bRepeatable set to true.
   */
  public static class Nodes extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    protected Nodes(String strName, boolean bRepeatable,
                                    boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_sec_elem", "Identidicador del Nodo", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public Nodes() {
      this("nodes", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     * Writes the Long at base+0 and then updates that field's definition; a null value is passed
     * through unchanged.
     */
    public void setIdSecElem(Long myIdSecElem) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdSecElem);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }
  }
}
