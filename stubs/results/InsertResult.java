// Stand-in for the List<Long> of new row ids that Room's EntityInsertionAdapter.insertAndReturnIdsList
// builds, under the name that the DAOs give it.
package results;

import java.util.ArrayList;
import java.util.List;

public final class InsertResult extends ArrayList<Long> {
    public InsertResult(List<Long> ids) {
        super(ids);
    }
}
