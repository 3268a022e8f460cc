/*
 * Serializable holder for a list of strings. It starts empty, and the setter stores the caller's
 * list itself, so later changes to that list show here.
 */
package antivirus.power.security.booster.applock.data.lock.selection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedPkgs implements Serializable {
    private List<String> selectPkgList = new ArrayList<>();

    public List<String> getSelectPkgList() {
        return selectPkgList;
    }

    public void setSelectPkgList(List<String> selectPkgList) {
        this.selectPkgList = selectPkgList;
    }
}
