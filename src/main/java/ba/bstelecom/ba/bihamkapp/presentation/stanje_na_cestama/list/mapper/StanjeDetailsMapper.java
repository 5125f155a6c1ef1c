/*
 * Renders one road-condition entry as an HTML fragment: a bold paragraph with the road and title
 * when either is present, followed by the entry's text. A null entry, or one whose category id
 * fails isValidCategory, maps to null.
 */
package ba.bstelecom.ba.bihamkapp.presentation.stanje_na_cestama.list.mapper;

import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestama;
import ba.bstelecom.ba.bihamkapp.domain.model.StanjeNaCestamaCategory;
import ba.bstelecom.ba.bihamkapp.presentation.base.Mapper;

import javax.inject.Inject;

public class StanjeDetailsMapper extends Mapper<StanjeNaCestama, String> {

    @Inject
    public StanjeDetailsMapper() {
    }

    @Override
    public String map(StanjeNaCestama data) {
        if (data != null && StanjeNaCestamaCategory.isValidCategory(data.getCategoryId())) {
            return getDescription(data);
        }
        return null;
    }


    private static String getDescription(StanjeNaCestama data){
        StringBuilder builder = new StringBuilder("");
        // The road gets a trailing space only when it is non-empty, to separate it from the title.
        // For example, road "A1" and title "Closed" give "<p><strong>A1 Closed</strong></p>"
        // before the text.
        String road = (data.getRoad() == null || data.getRoad().isEmpty()) ? "" : data.getRoad() + " ";
        String title = (data.getTitle() == null || data.getTitle().isEmpty()) ? "" : data.getTitle();
        // A null text becomes empty, and when road, title and text are all empty the result is the
        // empty string.
        String text = data.getText() == null ? "" : data.getText();
        if(!road.isEmpty() || !title.isEmpty()){
            builder.append("<p><strong>")
                    .append(road)
                    .append(title)
                    .append("</strong></p>");
        }
        builder.append(text);

        return builder.toString();
    }
}
