/*
 * Keeps virtual trees, stored as CenbdtArbolVirtualElem rows, in step with the real
 * CenbdeElementos hierarchy whenever a tree has a synchronized element (ID_ELEM_SINCRO). The
 * public entry points react to a real element being created, moved or physically deleted, or they
 * rebuild a whole tree by comparing it with the real branch, and each first checks the
 * BDI_TreeEnableVirtualNodes constant and does nothing unless it is "1". They locate the affected
 * trees with SQL filters built as strings, then call the private create, move and delete routines,
 * which read and write through the header's connection and do not commit; only the String overload
 * of sincroTree commits. Virtual nodes carry dotted ids such as "7.2.1": the root id is the tree
 * id, and each child appends its sibling number to its parent's id. SQLException and
 * GcgcCorruptedRegisterException are turned into CenBusinessRuleException using the header's error
 * bundle.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtual;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helper para sincronizar la creacion, movimiento y borrado de elementos virtuales en un arbol virtual sincronizado
 * con el arbol real correspondiente
 */
public class CenBdiSincroVirtualTree
{

  /**
   * Resolves the new element's real parent by its functional parent code and hands both sequential
   * ids to the id overload.
   */
  public static void sincroCreation(CenRqHeaderData header, CenbdeElementos pElement) throws CenBusinessRuleException
  {
    CenbdeElementos pParent = null;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        // A null result means the parent code matches no element, which is treated as nothing to
        // synchronize rather than as an error.
        pParent = CenBdiSearchElementsHelper.searchElementByFuncCode(header, pElement.getCodFuncionalPadre());
        if(pParent != null)
        {
          sincroCreation(header, pElement.getIdSecuencialElementos(), pParent.getIdSecuencialElementos());
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }

  /**
   * Adds the element under its parent in every synchronized tree that either syncs the parent
   * itself or already holds it as a virtual node; trees where neither is true are left untouched.
   */
  public static void sincroCreation(CenRqHeaderData header, long lIdElemento, long lIdElementoPadre) throws CenBusinessRuleException
  {
    List<CenbdtArbolVirtual> lstSynchroTrees = null;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        lstSynchroTrees = getSynchroTreesFomElement(header, lIdElementoPadre);
        for(CenbdtArbolVirtual pArbol: lstSynchroTrees)
        {
          createVirtualElem(header, pArbol, lIdElemento, lIdElementoPadre);
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }


  /**
   * Only the entity's sequential id is used; the work is done by the id overload.
   */
  public static void sincroDeletionPhysical(CenRqHeaderData header, CenbdeElementos pElement) throws CenBusinessRuleException
  {
    if(isVirtualTreesSynchroEnabled())
    {
      sincroDeletionPhysical(header, pElement.getIdSecuencialElementos());
    }
  }

  /**
   * Removes the element and its whole virtual subtree from each synchronized tree that syncs it or
   * holds it; a tree without a node for it only gets a warning logged by deleteVirtualElem.
   */
  public static void sincroDeletionPhysical(CenRqHeaderData header, long lIdElemento) throws CenBusinessRuleException
  {
    List<CenbdtArbolVirtual> lstSynchroTrees = null;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        lstSynchroTrees = getSynchroTreesFomElement(header, lIdElemento);
        for(CenbdtArbolVirtual pArbol: lstSynchroTrees)
        {
          deleteVirtualElem(header, pArbol, lIdElemento);
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
      catch (GcgcCorruptedRegisterException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }


  /**
   * Same parent lookup as sincroCreation; if the new functional parent code matches no element, no
   * tree is touched.
   */
  public static void sincroModificationParent(CenRqHeaderData header, CenbdeElementos pElement) throws CenBusinessRuleException
  {
    CenbdeElementos pParent = null;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        pParent = CenBdiSearchElementsHelper.searchElementByFuncCode(header, pElement.getCodFuncionalPadre());
        if(pParent != null)
        {
          sincroModificationParent(header, pElement.getIdSecuencialElementos(), pParent.getIdSecuencialElementos());
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }

  /**
   * Visits two sets of trees: first those already holding the element, where it is moved or, if
   * the new parent is absent, deleted; then those holding the new parent, where the element is
   * added together with its real subtree. The map of processed tree ids stops a tree found in both
   * sets from being handled twice.
   */
  public static void sincroModificationParent(CenRqHeaderData header, long lIdElemento, long lIdElementoPadre) throws CenBusinessRuleException
  {
    List<CenbdtArbolVirtual> lstSynchroTrees = null;
    Map<Long, CenbdtArbolVirtual> mapProcessedTrees = null;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        lstSynchroTrees = getSynchroTreesFomElement(header, lIdElemento);
        mapProcessedTrees = new HashMap<>(lstSynchroTrees.size());
        for(CenbdtArbolVirtual pArbol: lstSynchroTrees)
        {
          modifyParentVirtualElem(header, pArbol, lIdElemento, lIdElementoPadre);
          mapProcessedTrees.put(pArbol.getIdArbol(), pArbol);
        }

        // This second pass covers trees that the element is entering, and skips by id any tree
        // already visited in the first pass.
        lstSynchroTrees = getSynchroTreesFomElement(header, lIdElementoPadre);
        for(CenbdtArbolVirtual pArbol: lstSynchroTrees)
        {
          if(!mapProcessedTrees.containsKey(pArbol.getIdArbol()))
          {
            modifyParentVirtualElem(header, pArbol, lIdElemento, lIdElementoPadre);
          }
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
      catch (GcgcCorruptedRegisterException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }


  /**
   * No header is given, so the next overload obtains its own connection and frees it at the end.
   */
  public static void sincroTree(String sIdArbol, String sRegenerate) throws CenBusinessRuleException, SQLException
  {
    sincroTree(null, sIdArbol, sRegenerate);
  }

  /**
   * sRegenerate is compared with "1" exactly; any other value, null included, means an incremental
   * sync. Long.parseLong throws NumberFormatException for a non-numeric sIdArbol, and the finally
   * block still runs.
   */
  public static void sincroTree(CenRqHeaderData header, String sIdArbol, String sRegenerate) throws CenBusinessRuleException, SQLException
  {
    CenRqHeaderData headerInt = header;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        if(headerInt == null)
        {
          headerInt = CenRqHeaderHelper.getHeaderBDI(CenBdiSincroVirtualTree.class.toString());
        }

        sincroTree(headerInt, Long.parseLong(sIdArbol), "1".equals(sRegenerate));

        //Confirmar los cambios
        headerInt.getConn().commit();
      }
      finally
      {
        // Runs on success and on failure: after an exception it discards whatever the sync wrote,
        // and after the commit above it finds nothing left to undo.
        if(headerInt != null && headerInt.getConn() != null)
        {
          headerInt.getConn().rollback();
        }
        // Only a connection this method obtained itself is released; a header passed in by the
        // caller keeps its connection.
        if(header == null && headerInt != null && headerInt.getConn() != null)
        {
          CenRqHeaderHelper.freeConnBDI(headerInt.getConn(), CenBdiSincroVirtualTree.class.toString());
        }
      }
    }
  }

  /**
   * Rebuilds one synchronized tree from the real hierarchy. It optionally wipes the tree and makes
   * sure a root exists. It then walks the real branch under the synced element, creating missing
   * nodes and moving misplaced ones, and finally deletes virtual nodes that have no real
   * counterpart. An unknown or non-synchronized tree id only logs a warning.
   */
  public static void sincroTree(CenRqHeaderData header, long lIdArbol, boolean bRegenerate) throws CenBusinessRuleException
  {
    CenbdtArbolVirtual pArbol = null;
    CenbdtArbolVirtualElem pRoot = null;
    List<CenbdtArbolVirtualElem> lstVirtBranch = null;
    Map<Long, CenbdtArbolVirtualElem> mapVirtBranchByIdElem = null;
    CenbdtArbolVirtualElem pElemVirt = null;
    List<CenbdeElementos> lstBDIBranch = null;
    Map<String, CenbdeElementos> mapBDIBranchByCode = null;
    CenbdeElementos pElemBDI = null;
    long lIdElemBDI = 0;
    long lIdParentBDI = 0;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        pArbol = getSynchroTree(header, lIdArbol);
        if(pArbol == null)
        {
          Log.getInstance().warning("Cannot synchronize tree. It does not exist or is not synchronized");
        }
        else
        {
          if(bRegenerate)
          {
            Log.getInstance().detail("Regenerate whole tree");
            // Regeneration deletes every node, the root included, so the root is recreated just
            // below and every node is rebuilt from scratch.
            deleteTreeElems(header, pArbol);
          }

          // Obtener la raiz del arbol virtual, creandola si no existe
          pRoot = getRoot(header, lIdArbol);
          if(pRoot == null)
          {
            pRoot = createRoot(header, pArbol);
          }
          // Recorrer el arbol real
          lstBDIBranch = getBDIBranch(header, pArbol.getIdElemSincro());
          // Indexarlo por codigo funcional para poder obtener el padre real facilmente
          mapBDIBranchByCode = new HashMap<>();
          // The real branch is ordered by LEVEL, so entry 0 is the synced element itself; indexing
          // by functional code lets each later entry find its real parent.
          for(CenbdeElementos pElem: lstBDIBranch)
          {
            mapBDIBranchByCode.put(pElem.getCodFuncional(), pElem);
          }

          // Recorrer el arbol virtual e indexarlo por el idElemento
          lstVirtBranch = getBranch(header, lIdArbol, pRoot.getIdElemento());
          // Keyed by real element id so that each real element can be matched to its virtual node;
          // matched entries are removed, and only nodes with no real counterpart remain at the
          // end.
          mapVirtBranchByIdElem = new HashMap<>();
          for(CenbdtArbolVirtualElem pElem: lstVirtBranch)
          {
            mapVirtBranchByIdElem.put(new Long(pElem.getIdElemento()), pElem);
          }

          // Comparar arbol virtual con el real
          for(int i = 1; i < lstBDIBranch.size(); i++) //el 0 es el elemento sincronizado
          {
            // A direct child of the synced element must hang from the virtual root, whose
            // idElemento may differ from the synced id because createRoot prefers the virtual
            // element id; any deeper element must hang from its real parent's node. Example:
            // synced element 50 and root idElemento 90; a real child 51 whose node sits under 52
            // is moved under 90.
            pElemBDI = lstBDIBranch.get(i);
            lIdElemBDI = pElemBDI.getIdSecuencialElementos();
            // The parent is always in the map, because the hierarchical query reaches an element
            // only through its parent.
            lIdParentBDI = mapBDIBranchByCode.get(pElemBDI.getCodFuncionalPadre()).getIdSecuencialElementos();
            pElemVirt = mapVirtBranchByIdElem.get(lIdElemBDI);
            if(pElemVirt == null)
            {
              //Falta anadir la rama real en el arbol virtual
              createVirtualElem(header, pArbol, lIdElemBDI, lIdParentBDI);
              mapVirtBranchByIdElem.remove(lIdElemBDI);
            }
            else
            {
              //Comprobar el padre
              if(lIdParentBDI == pArbol.getIdElemSincro() && pElemVirt.getIdElementoPadre() != pRoot.getIdElemento())
              {
                //El elemento cuelga directamente de la raiz
                modifyParentVirtualElem(header, pArbol, lIdElemBDI, pRoot.getIdElemento());
              }
              else if(lIdParentBDI != pArbol.getIdElemSincro() && pElemVirt.getIdElementoPadre() != lIdParentBDI)
              {
                modifyParentVirtualElem(header, pArbol, lIdElemBDI, lIdParentBDI);
              }

              // Marking the element as matched keeps it out of the final deletion loop.
              mapVirtBranchByIdElem.remove(lIdElemBDI);
            }
          }

          // The branch loop starts at index 1 and so never matches the root; it is dropped here so
          // the cleanup does not delete it.
          mapVirtBranchByIdElem.remove(pRoot.getIdElemento());

          //Todavia quedan elementos del arbol virtual que hay que eliminar
          Iterator<CenbdtArbolVirtualElem> itElemToDelete = mapVirtBranchByIdElem.values().iterator();
          while(itElemToDelete.hasNext())
          {
            // Each delete removes the node's whole subtree, so a leftover descendant already
            // removed that way only produces a "does not exist" warning; HashMap iteration order
            // decides which is reached first.
            deleteVirtualElem(header, pArbol, itElemToDelete.next().getIdElemento());
          }
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
      catch (GcgcCorruptedRegisterException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }
  }


  /**
   * Throws business rule -100, with the functional code as the message argument, when that code
   * names the virtual element of some tree.
   */
  public static void checkVirtualElementChildCreation(CenRqHeaderData header, String sFuncCode) throws CenBusinessRuleException
  {
    if(isVirtualElement(header, sFuncCode))
    {
      Object[] args = new Object[] {sFuncCode};
      throw new CenBusinessRuleException(-100, "SincroVTrees_CannotHaveChildren", header.getErrBundleString("SincroVTrees_CannotHaveChildren", args));
    }
  }

  /**
   * Returns true only when synchronization is enabled, the functional code resolves to an element,
   * and at least one tree lists that element in ID_ELEM_VIRTUAL; every other case returns false.
   */
  public static boolean isVirtualElement(CenRqHeaderData header, String sFuncCode) throws CenBusinessRuleException
  {
    CenbdeElementos pElement = null;
    List<CenbdtArbolVirtual> lstTrees = null;
    StringBuffer sbWhere = null;
    boolean isVirtual = false;

    if(isVirtualTreesSynchroEnabled())
    {
      try
      {
        pElement = CenBdiSearchElementsHelper.searchElementByFuncCode(header, sFuncCode);
        if(pElement != null)
        {
          sbWhere = new StringBuffer();
          sbWhere.append("ID_ELEM_VIRTUAL = ");
          sbWhere.append(pElement.getIdSecuencialElementos());
          lstTrees = CenbdtArbolVirtual.search(header.getConn(), sbWhere.toString(), null);
          isVirtual = !lstTrees.isEmpty();
        }
      }
      catch (SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
      }
    }

    return isVirtual;
  }

  /**
   * Reads the constant on every call; "1".equals also gives false for null, so a missing constant
   * disables all synchronization.
   */
  protected static boolean isVirtualTreesSynchroEnabled()
  {
    return "1".equals(CenBdiShared.getCteValueWithOutException("BDI_TreeEnableVirtualNodes"));
  }

  /**
   * Returns the first tree with that id that has a synced element, or null when the tree is
   * missing or not synchronized.
   */
  protected static CenbdtArbolVirtual getSynchroTree(CenRqHeaderData header, long lIdArbol) throws SQLException
  {
    List<CenbdtArbolVirtual> lstSynchroTrees = null;
    CenbdtArbolVirtual pArbol = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ELEM_SINCRO IS NOT NULL AND ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    lstSynchroTrees = CenbdtArbolVirtual.search(header.getConn(), sbWhere.toString(), null);

    if(!lstSynchroTrees.isEmpty())
    {
      pArbol = lstSynchroTrees.get(0);
    }

    return pArbol;
  }

  /**
   * Matches synchronized trees whose synced element is the given id or that contain a virtual node
   * for it; the filter runs on the tree table, so a tree matching both ways comes back once.
   */
  protected static List<CenbdtArbolVirtual> getSynchroTreesFomElement(CenRqHeaderData header, long lIdElemento) throws SQLException
  {
    List<CenbdtArbolVirtual> lstSynchroTrees = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ELEM_SINCRO IS NOT NULL AND (ID_ELEM_SINCRO = ");
    sbWhere.append(lIdElemento);
    sbWhere.append(" OR EXISTS (SELECT 1 FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = CENBDT_ARBOL_VIRTUAL.ID_ARBOL AND ID_ELEMENTO = ");
    sbWhere.append(lIdElemento);
    sbWhere.append("))");
    lstSynchroTrees = CenbdtArbolVirtual.search(header.getConn(), sbWhere.toString(), null);

    return lstSynchroTrees;
  }

  /**
   * The root is the node with ID_ELEMENTO_PADRE 0, as written by createRoot; if several match, the
   * first one returned is used.
   */
  protected static CenbdtArbolVirtualElem getRoot(CenRqHeaderData header, long lIdArbol) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstElement = null;
    CenbdtArbolVirtualElem pElement = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    sbWhere.append(" AND ID_ELEMENTO_PADRE = 0");
    lstElement = CenbdtArbolVirtualElem.search(header.getConn(), sbWhere.toString(), null);

    if(!lstElement.isEmpty())
    {
      pElement = lstElement.get(0);
    }

    return pElement;
  }

  /**
   * Returns the virtual node for a real element id within one tree, or null when that element is
   * not in the tree.
   */
  protected static CenbdtArbolVirtualElem getElement(CenRqHeaderData header, long lIdArbol, long lIdElemento) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstElement = null;
    CenbdtArbolVirtualElem pElement = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    sbWhere.append(" AND ID_ELEMENTO = ");
    sbWhere.append(lIdElemento);
    lstElement = CenbdtArbolVirtualElem.search(header.getConn(), sbWhere.toString(), null);

    if(!lstElement.isEmpty())
    {
      pElement = lstElement.get(0);
    }

    return pElement;
  }

  /**
   * Finds a node's children by the parent's real element id.
   */
  protected static List<CenbdtArbolVirtualElem> getChildren(CenRqHeaderData header, long lIdArbol, long lIdElementoPadre) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstBrothers = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    sbWhere.append(" AND ID_ELEMENTO_PADRE = ");
    sbWhere.append(lIdElementoPadre);
    lstBrothers = CenbdtArbolVirtualElem.search(header.getConn(), sbWhere.toString(), null);

    return lstBrothers;
  }

  /**
   * Finds a node's children by the parent's dotted tree id, written as a quoted SQL string
   * literal.
   */
  protected static List<CenbdtArbolVirtualElem> getChildren(CenRqHeaderData header, long lIdArbol, String lIdElemArbolPadre) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstBrothers = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    sbWhere.append(" AND ID_ELEM_ARBOL_PADRE = '");
    sbWhere.append(lIdElemArbolPadre);
    sbWhere.append("' ");
    lstBrothers = CenbdtArbolVirtualElem.search(header.getConn(), sbWhere.toString(), null);

    return lstBrothers;
  }

  /**
   * Oracle hierarchical query returning the node for lIdElemento plus all its descendants, linked
   * through the dotted ids and ordered by LEVEL, so the start node comes first and parents come
   * before their children. It is empty when the element is not in the tree.
   */
  protected static List<CenbdtArbolVirtualElem> getBranch(CenRqHeaderData header, long lIdArbol, long lIdElemento) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstBranch = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("1 = 1 CONNECT BY ID_ELEM_ARBOL_PADRE = PRIOR ID_ELEM_ARBOL START WITH ID_ARBOL = ");
    sbWhere.append(lIdArbol);
    sbWhere.append(" AND ID_ELEMENTO = ");
    sbWhere.append(lIdElemento);
    lstBranch = CenbdtArbolVirtualElem.search(header.getConn(), sbWhere.toString(), "LEVEL");

    return lstBranch;
  }

  /**
   * Same walk over the real hierarchy, following functional codes down from the element with the
   * given sequential id, with the start element first and each element after its parent.
   */
  protected static List<CenbdeElementos> getBDIBranch(CenRqHeaderData header, long lIdElemento) throws SQLException
  {
    List<CenbdeElementos> lstBranch = null;
    StringBuffer sbWhere = null;

    sbWhere = new StringBuffer();
    sbWhere.append("1 = 1 CONNECT BY COD_FUNCIONAL_PADRE = PRIOR COD_FUNCIONAL START WITH ID_SECUENCIAL_ELEMENTOS = ");
    sbWhere.append(lIdElemento);
    lstBranch = CenbdeElementos.search(header.getConn(), sbWhere.toString(), "LEVEL");

    return lstBranch;
  }

  /**
   * Adds one node for lIdElemento. When the real parent is the synced element the node goes under
   * the virtual root; otherwise it goes under the parent's own node. If that parent node is
   * missing, only a warning is logged and nothing is inserted, so callers must add parents before
   * children.
   */
  private static void createVirtualElem(CenRqHeaderData header, CenbdtArbolVirtual pArbol, long lIdElemento,
                                        long lIdElementoPadre) throws SQLException
  {
    CenbdtArbolVirtualElem pParent = null;
    String sNewElementId = null;

    if(lIdElementoPadre == pArbol.getIdElemSincro())
    {
      pParent = getRoot(header, pArbol.getIdArbol());
    }
    else
    {
      pParent = getElement(header, pArbol.getIdArbol(), lIdElementoPadre);
    }

    if(pParent == null)
    {
      Log.getInstance().warning("Cannot create synchro virtual element. Parent does not exist in tree");
    }
    else
    {
      sNewElementId = getNewElementId(header, pParent);
      CenbdtArbolVirtualElem pNewElem = new CenbdtArbolVirtualElem();
      pNewElem.setIdArbol(pArbol.getIdArbol());
      pNewElem.setIdElemArbol(sNewElementId);
      // Both the dotted parent id and the parent's real id are stored; when attaching to the root,
      // the latter is the root's idElemento, not the synced element id.
      pNewElem.setIdElemArbolPadre(pParent.getIdElemArbol());
      pNewElem.setIdElemento(lIdElemento);
      pNewElem.setIdElementoPadre(pParent.getIdElemento());
      pNewElem.setFEmpresa(false);
      pNewElem.setOrdenado(false);
      pNewElem.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
      pNewElem.setFecHorActExtended(new Date(System.currentTimeMillis()));
      pNewElem.insert(header.getConn());
      Log.getInstance().detail("Created synchro virtual element " + pNewElem.getIdElemArbol() + " under " + pNewElem.getIdElemArbolPadre());
    }
  }

  /**
   * Deletes the node and every descendant, walking the LEVEL-ordered branch backwards so each
   * child row is removed before its parent.
   */
  private static void deleteVirtualElem(CenRqHeaderData header, CenbdtArbolVirtual pArbol, long lIdElemento) throws SQLException, GcgcCorruptedRegisterException
  {
    List<CenbdtArbolVirtualElem> lstBranch = null;

    lstBranch = getBranch(header, pArbol.getIdArbol(), lIdElemento);
    if(lstBranch.isEmpty())
    {
      Log.getInstance().warning("Cannot delete synchro virtual element. Element does not exist in tree");
    }
    else
    {
      for(int i = lstBranch.size() - 1; i >= 0; i--)
      {
        lstBranch.get(i).delete(header.getConn());
        Log.getInstance().detail("Deleted synchro virtual element " + lstBranch.get(i).getIdElemArbol());
      }
    }
  }

  /**
   * Reconciles an element's position after its real parent changed. If the element is not in the
   * tree, its whole real subtree is added when the new parent is present. If it is in the tree, it
   * is deleted with its subtree when the new parent is absent, rejected when it is the tree's
   * virtual element, and relocated when its parent differs; an unchanged parent leaves it alone.
   */
  private static void modifyParentVirtualElem(CenRqHeaderData header, CenbdtArbolVirtual pArbol, long lIdElemento,
                                              long lIdElementoPadre) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
  {
    CenbdtArbolVirtualElem pParent = null;
    CenbdtArbolVirtualElem pElement = null;
    CenbdtArbolVirtualElem pCopy = null;
    List<CenbdtArbolVirtualElem> lstBranch = null;
    List<CenbdtArbolVirtualElem> lstInsert = null;
    String sOldElementId = null;
    String sNewElementId = null;

    lstBranch = getBranch(header, pArbol.getIdArbol(), lIdElemento);
    if(lstBranch.isEmpty())
    {
      if(lIdElementoPadre == pArbol.getIdElemSincro())
      {
        pParent = getRoot(header, pArbol.getIdArbol());
      }
      else
      {
        pParent = getElement(header, pArbol.getIdArbol(), lIdElementoPadre);
      }

      if(pParent == null)
      {
        Log.getInstance().warning("Cannot modify synchro virtual element. Both, element and parent do not exist in tree");
      }
      else
      {
        Log.getInstance().detail("Element is being added to the tree, so create whole branch");
        createVirtualBranch(header, pArbol, lIdElemento, lIdElementoPadre);
      }
    }
    else
    {
      pElement = lstBranch.get(0);
      if(lIdElementoPadre == pArbol.getIdElemSincro())
      {
        pParent = getRoot(header, pArbol.getIdArbol());
      }
      else
      {
        pParent = getElement(header, pArbol.getIdArbol(), lIdElementoPadre);
      }

      if(pParent == null)
      {
        //Borrar elemento virtual porque el nuevo padre no existe en el arbol
        Log.getInstance().detail("New parent does not exists in tree, so delete virtual element");
        deleteVirtualElem(header, pArbol, lIdElemento);
      }
      else
      {
        if(lIdElemento == pArbol.getIdElemVirtual())
        {
          // Thrown before any row of this branch changes, so nothing is left half-moved.
          throw new CenBusinessRuleException(-100, "SincroVTrees_CannotBeInTree", header.getErrBundleString("SincroVTrees_CannotBeInTree"));
        }

        if(pParent.getIdElemento() != pElement.getIdElementoPadre())
        {
          sOldElementId = pElement.getIdElemArbol();
          // The new id is the next free sibling number under the new parent. Example: moving 7.2
          // (with child 7.2.1) under 7.1, whose children are 7.1.1 and 7.1.3, gives 7.1.4, and the
          // child becomes 7.1.4.1.
          sNewElementId = getNewElementId(header, pParent);
          lstInsert = new ArrayList<>(lstBranch.size());

          //Hacer copia del virtual elemento
          pCopy = pElement.copy();
          pCopy.setIdElemArbol(sNewElementId);
          pCopy.setIdElemArbolPadre(pParent.getIdElemArbol());
          pCopy.setIdElementoPadre(pParent.getIdElemento());
          pCopy.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          pCopy.setFecHorActExtended(new Date(System.currentTimeMillis()));
          lstInsert.add(pCopy);

          //Hacer copia de los hijos
          for(int i = 1; i < lstBranch.size(); i++)
          {
            pCopy = lstBranch.get(i).copy();
            // Descendants keep their relative ids and only the leading old prefix is rewritten;
            // their real ids and idElementoPadre stay as they were, because their parents move
            // with them.
            pCopy.setIdElemArbol(pCopy.getIdElemArbol().replaceFirst(sOldElementId, sNewElementId));
            pCopy.setIdElemArbolPadre(pCopy.getIdElemArbolPadre().replaceFirst(sOldElementId, sNewElementId));
            pCopy.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
            pCopy.setFecHorActExtended(new Date(System.currentTimeMillis()));
            lstInsert.add(pCopy);
          }

          //Borrar hijos viejos empezando desde el ultimo
          for(int i = lstBranch.size() - 1; i >= 0; i--)
          {
            // Old rows are removed deepest first, then the copies are inserted in LEVEL order so
            // that each new parent row exists before its children.
            lstBranch.get(i).delete(header.getConn());
          }
          //Insertar hijos nuevos empezando desde el primero
          for(int i = 0; i < lstInsert.size(); i++)
          {
            lstInsert.get(i).insert(header.getConn());
          }

          Log.getInstance().detail("Parent changed for synchro virtual element " + sOldElementId + " to " + pParent.getIdElemArbol() + " and all its children");
        }
      }
    }
  }

  /**
   * Mirrors the element and its full real subtree into the tree. The element itself goes under
   * lIdElementoPadre, and each descendant goes under its real parent, which was created earlier
   * because the real branch is in LEVEL order.
   */
  private static void createVirtualBranch(CenRqHeaderData header, CenbdtArbolVirtual pArbol, long lIdElemento,
                                          long lIdElementoPadre)
    throws SQLException
  {
    List<CenbdeElementos> lstBDIBranch = null;
    CenbdeElementos pElemBDI = null;
    Map<String, CenbdeElementos> mapBDIBranchByCode = null;

    lstBDIBranch = getBDIBranch(header, lIdElemento);
    mapBDIBranchByCode = new HashMap<>();
    for(CenbdeElementos pElem: lstBDIBranch)
    {
      mapBDIBranchByCode.put(pElem.getCodFuncional(), pElem);
    }

    createVirtualElem(header, pArbol, lIdElemento, lIdElementoPadre); //Anadir primero el elemento principal
    for(int i = 1; i < lstBDIBranch.size(); i++)  //El 0 es el elemento principal
    {
      pElemBDI = lstBDIBranch.get(i);
      createVirtualElem(header, pArbol, pElemBDI.getIdSecuencialElementos(), mapBDIBranchByCode.get(pElemBDI.getCodFuncionalPadre()).getIdSecuencialElementos());
    }
  }

  /**
   * The root's id is the tree id as text, with no dotted parent and idElementoPadre 0, which is
   * how getRoot finds it. It stands for the tree's virtual element, or for the synced element when
   * no virtual element is set.
   */
  private static CenbdtArbolVirtualElem createRoot(CenRqHeaderData header, CenbdtArbolVirtual pArbol) throws SQLException
  {
    CenbdtArbolVirtualElem pRoot = new CenbdtArbolVirtualElem();
    pRoot.setIdArbol(pArbol.getIdArbol());
    pRoot.setIdElemArbol(String.valueOf(pArbol.getIdArbol()));
    pRoot.setNullIdElemArbolPadre();
    pRoot.setIdElemento(pArbol.isNullIdElemVirtual() ? pArbol.getIdElemSincro() : pArbol.getIdElemVirtual());
    pRoot.setIdElementoPadre(0L);
    pRoot.setFEmpresa(false);
    pRoot.setOrdenado(false);
    pRoot.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pRoot.setFecHorActExtended(new Date(System.currentTimeMillis()));
    pRoot.insert(header.getConn());
    Log.getInstance().detail("Created synchro virtual root " + pRoot.getIdElemArbol());

    return pRoot;
  }

  /**
   * Walks the branch from its last entry so that deeper nodes go first; each deleteVirtualElem
   * call then finds only its own node left, and the root at index 0 goes last.
   */
  private static void deleteTreeElems(CenRqHeaderData header, CenbdtArbolVirtual pArbol) throws SQLException, GcgcCorruptedRegisterException
  {
    List<CenbdtArbolVirtualElem> lstBranch = null;
    CenbdtArbolVirtualElem pRoot = null;

    pRoot = getRoot(header, pArbol.getIdArbol());
    if(pRoot != null)
    {
      lstBranch = getBranch(header, pArbol.getIdArbol(), pRoot.getIdElemento());
      for(int i = lstBranch.size() - 1; i >= 0; i--)
      {
        deleteVirtualElem(header, pArbol, lstBranch.get(i).getIdElemento());
      }
    }
  }

  /**
   * Builds the next child id: it takes the last dotted segment of each existing child, keeps the
   * maximum and adds one, so a parent with no children gets parent + ".1". Example: parent 7 with
   * children 7.1 and 7.4 yields 7.5.
   */
  private static String getNewElementId(CenRqHeaderData header, CenbdtArbolVirtualElem pParent) throws SQLException
  {
    List<CenbdtArbolVirtualElem> lstBrothers = null;
    int maxBrothersId = 0;
    String sNewElementId = null;
    String[] path = null;

    lstBrothers = getChildren(header, pParent.getIdArbol(), pParent.getIdElemArbol());
    for(CenbdtArbolVirtualElem pBrother: lstBrothers)
    {
      path = pBrother.getIdElemArbol().split("\\.");
      // Integer.valueOf throws NumberFormatException if a sibling's last segment is not numeric.
      maxBrothersId = Math.max(Integer.valueOf(path[path.length - 1]), maxBrothersId); // ultimo termino
    }
    sNewElementId = pParent.getIdElemArbol() + "." + (maxBrothersId + 1); // padre.max+1
    return sNewElementId;
  }

}
