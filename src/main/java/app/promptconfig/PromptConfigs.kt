/*
 * Supplies fixed content for login prompts, keyed by the action that triggers them. The map is
 * built once, on first access to the object, and each entry resolves drawable resources into URI
 * strings. So the application instance must already exist when the object is first touched. The
 * four entries share identical call-to-action settings and differ only in image, heading and
 * subheading.
 */
package app.promptconfig

import app.share.getResourceUri
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.PromptConfigModel
import com.prinelix.toons.R

/**
 * As a Kotlin object, it is initialized lazily and only once per process. Every caller therefore
 * sees the same map and the same resolved URIs.
 */
object PromptConfigs {

    /**
     * Holds exactly four keys: like, review, unlock and library. Looking up any other key with get
     * returns null, so callers must handle a missing prompt. In every entry the primary action
     * opens phone-number login and the secondary one opens the general login screen, both with a
     * back button requested through the link query. Each image and phone icon is turned into a
     * resource URI through the application context at build time, so resource lookups happen here
     * rather than at display. Colors are stored as hex strings for the display code to parse.
     * Changing one prompt's buttons means editing that entry alone, because the entries do not
     * share objects.
     */
    val prompts: Map<String, PromptConfigModel> = mapOf(
        "like" to PromptConfigModel(
            image = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.login_prompt_like).toString(),
            heading = PromptConfigModel.Text(text = "Show some love", color = "#ffffff"),
            subHeading = PromptConfigModel.Text(text = "Create a free account to like and share reviews", color = "#b3ffffff"),
            primaryCta = PromptConfigModel.Cta(
                text = "Continue with phone",
                icon = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.ic_phone).toString(),
                bgColor = "#101115",
                tColor = "#ffffff",
                bdrColor = "#00ffffff",
                underline = null,
                clickUrl = "pockettoons://open?entity_type=phone_number_login&show_back=true"
            ),
            secondaryCta = PromptConfigModel.Cta(
                text = "Other sign-up options",
                icon = null,
                bgColor = "#B8B8B8",
                tColor = "#00ffffff",
                bdrColor = "#00ffffff",
                underline = "#7A7A7A",
                clickUrl = "pockettoons://open?entity_type=login&show_back=true"
            )
        ),

        "review" to PromptConfigModel(
            image = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.login_prompt_review).toString(),
            heading = PromptConfigModel.Text(text = "Join the conversation", color = "#ffffff"),
            subHeading = PromptConfigModel.Text(text = "Create a free account to share your thoughts", color = "#b3ffffff"),
            primaryCta = PromptConfigModel.Cta(
                text = "Continue with phone",
                icon = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.ic_phone).toString(),
                bgColor = "#101115",
                tColor = "#ffffff",
                bdrColor = "#00ffffff",
                underline = null,
                clickUrl = "pockettoons://open?entity_type=phone_number_login&show_back=true"
            ),
            secondaryCta = PromptConfigModel.Cta(
                text = "Other sign-up options",
                icon = null,
                bgColor = "#B8B8B8",
                tColor = "#00ffffff",
                bdrColor = "#00ffffff",
                underline = "#7A7A7A",
                clickUrl = "pockettoons://open?entity_type=login&show_back=true"
            )
        ),

        "unlock" to PromptConfigModel(
            image = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.login_prompt_unlock).toString(),
            heading = PromptConfigModel.Text(text = "Keep the story going", color = "#ffffff"),
            subHeading = PromptConfigModel.Text(text = "Create a free account to unlock and read episodes", color = "#b3ffffff"),
            primaryCta = PromptConfigModel.Cta(
                text = "Continue with phone",
                icon = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.ic_phone).toString(),
                bgColor = "#101115",
                tColor = "#ffffff",
                bdrColor = "#00ffffff",
                underline = null,
                clickUrl = "pockettoons://open?entity_type=phone_number_login&show_back=true"
            ),
            secondaryCta = PromptConfigModel.Cta(
                text = "Other sign-up options",
                icon = null,
                bgColor = "#B8B8B8",
                tColor = "#00ffffff",
                bdrColor = "#00ffffff",
                underline = "#7A7A7A",
                clickUrl = "pockettoons://open?entity_type=login&show_back=true"
            )
        ),

        "library" to PromptConfigModel(
            image = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.login_prompt_library).toString(),
            heading = PromptConfigModel.Text(text = "Save your library", color = "#ffffff"),
            subHeading = PromptConfigModel.Text(text = "Create a free account to save your favourite comics", color = "#b3ffffff"),
            primaryCta = PromptConfigModel.Cta(
                text = "Continue with phone",
                icon = RadioLyApplication.getInstance3().applicationContext.getResourceUri(R.drawable.ic_phone).toString(),
                bgColor = "#101115",
                tColor = "#ffffff",
                bdrColor = "#00ffffff",
                underline = null,
                clickUrl = "pockettoons://open?entity_type=phone_number_login&show_back=true"
            ),
            secondaryCta = PromptConfigModel.Cta(
                text = "Other sign-up options",
                icon = null,
                bgColor = "#B8B8B8",
                tColor = "#00ffffff",
                bdrColor = "#00ffffff",
                underline = "#7A7A7A",
                clickUrl = "pockettoons://open?entity_type=login&show_back=true"
            )
        )
    )
}
