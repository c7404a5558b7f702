package app.editimage.effect;
