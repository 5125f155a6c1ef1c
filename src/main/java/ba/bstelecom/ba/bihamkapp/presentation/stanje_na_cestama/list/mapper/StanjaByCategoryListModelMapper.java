/*
 * Turns one category of road-condition entries into a list row model. The category mapper supplies
 * the name and icon, and the details mapper renders each entry as an HTML fragment. Those
 * fragments are joined with line breaks, and the newest update time across all entries becomes the
 * row's timestamp. A null input or a null mapped category yields null instead of a row.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import android.text.TextUtils;

import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaByCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjaByCategoryListModel;
import ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.model.StanjeCategoryListModel;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

public class StanjaByCategoryListModelMapper extends Mapper<StanjeNaCestamaByCategory, StanjaByCategoryListModel> {
    private StanjeCategoryListModelMapper categoryMapper;
    private StanjeDetailsMapper detailsMapper;

    @Inject
    public StanjaByCategoryListModelMapper(StanjeCategoryListModelMapper categoryMapper, StanjeDetailsMapper detailsMapper) {
        this.categoryMapper = categoryMapper;
        this.detailsMapper = detailsMapper;
    }

    @Override
    public StanjaByCategoryListModel map(StanjeNaCestamaByCategory data) {
        if (data != null) {
            StanjeCategoryListModel category = categoryMapper.map(data.getCategory());
            if(category != null){
                // Rendered entries are joined with <br/> tags; for example, two entries rendered
                // as A and B give "A<br/>B".
                String details = TextUtils.join("<br/>", detailsMapper.mapAndFilterMappedNulls(data.getStanja()));
                // An empty joined string is replaced by the fixed placeholder text, so the row
                // always has details to show.
                if(details == null || details.isEmpty()){
                    details = "Nema podataka.";
                }
                return new StanjaByCategoryListModel(
                        category,
                        details,
                        getLastModified(data.getStanja()),
                        false
                );
            }

        }
        return null;
    }

    /**
     * Starts from the first entry's time and then scans every entry, the first one included. For
     * example, times [null, 10:00, 09:00] give null, then 10:00, and 09:00 is not after it, so the
     * result is 10:00. An empty list, or one whose times are all null, returns null.
     */
    private static ZonedDateTime getLastModified(List<StanjeNaCestama> stanja){
        if (stanja.isEmpty() ){
            return null;
        }
        ZonedDateTime latest = stanja.get(0).getUpdatedAt();
        for (StanjeNaCestama stanje : stanja) {
            // A null latest is replaced by the next value, and an entry whose own updatedAt is
            // null is skipped.
            if (stanje.getUpdatedAt() != null && (latest == null || stanje.getUpdatedAt().isAfter(latest))) {
                latest = stanje.getUpdatedAt();
            }
        }
        return latest;
    }
}
